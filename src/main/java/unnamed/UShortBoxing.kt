package unnamed

/**
 * Boxes and unboxes kotlin.UShort for Java callers, which cannot reach UShort's own box/unbox
 * methods (their JVM names are not Java identifiers).
 */
object UShortBoxing {
    /** The raw 16 bits as a boxed UShort (typed Any so that the JVM name stays plain). */
    @JvmStatic
    fun box(value: Short): Any = value.toUShort()

    /** The raw 16 bits of a boxed UShort. */
    @JvmStatic
    fun unbox(value: Any): Short = (value as UShort).toShort()
}
