/*
 * Serializes booleans with kotlinx.serialization through the single shared INSTANCE and one
 * primitive descriptor named kotlin.Boolean of kind BOOLEAN. deserialize reads a boolean from the
 * decoder, and serialize writes one to the encoder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer INSTANCE;
    public static final PrimitiveSerialDescriptor booleanDescriptor;

    static {
        INSTANCE = new BooleanSerializer();
        booleanDescriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);
    }

    /**
     * Private, so INSTANCE, built in the static block, is the only instance.
     */
    private BooleanSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return booleanDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeBoolean();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value is unboxed before encoder is checked, so a null value throws
        // NullPointerException before the encoder check runs.
        boolean booleanValue = (Boolean) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeBoolean(booleanValue);
    }
}
