package unnamed;

public final class BooleanSerializer implements k80 {
    public static final BooleanSerializer INSTANCE;
    public static final nl0 booleanDescriptor;

    static {
        BooleanSerializer booleanSerializer;
        INSTANCE = booleanSerializer = new BooleanSerializer();
        // Stateless singleton, so every caller shares INSTANCE and this one descriptor.
        booleanDescriptor = new nl0("kotlin.Boolean", ml0.a.a);
    }

    private BooleanSerializer() {
    }

    @Override
    public qs0 getDescriptor() {
        return booleanDescriptor;
    }

    @Override
    public Object deserialize(bm decoder) {
        l50.f(decoder, "decoder");
        return decoder.e();
    }

    @Override
    public void serialize(wr encoder, Object value) {
        // The cast runs before the encoder check. A null value or a non-Boolean value therefore
        // throws first.
        boolean booleanValue = (Boolean) value;
        l50.f(encoder, "encoder");
        encoder.j(booleanValue);
    }
}
