package unnamed;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

public final class HeartBeatTask implements Callable {
    public final int type;
    public final DefaultHeartBeatController controller;

    public HeartBeatTask(DefaultHeartBeatController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Only type 0 reads the heartbeat header; every other value, negatives included, registers a
        // heartbeat. The result is
        // returned unchanged.
        switch (this.type) {
            case 0:
                return this.controller.getHeartBeatsHeader();
            default:
                return this.controller.registerHeartBeat();
        }
    }
}
