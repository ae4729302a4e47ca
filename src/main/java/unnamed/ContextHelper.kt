package unnamed

/** Held by MyApplication; its contexts are wrapped by LocaleHelper instead. */
class ContextHelper
