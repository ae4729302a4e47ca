package unnamed;

public final class WorkProgressUpdaterTags {

    static {
        // Runs once, when the class is first initialized. The returned tag is not kept.
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
