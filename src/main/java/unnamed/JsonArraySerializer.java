/*
 * Serializes and deserializes kotlinx JsonArray values as lists of JsonElement through one shared
 * singleton that keeps no state. Its descriptor forwards every property except the serial name to
 * the descriptor of a List<JsonElement> serializer, so format code sees list structure under the
 * JsonArray name. Both directions first require a JSON encoder or decoder, then give the work to
 * the built-in list serializer; decoding wraps the resulting list back into a JsonArray.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElementSerializersKt;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonArraySerializer implements KSerializer {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    public static final JsonArrayDescriptor DESCRIPTOR = JsonArrayDescriptor.INSTANCE;

    /**
     * Reports the List<JsonElement> shape under its own serial name; only getSerialName answers
     * without asking delegate.
     */
    public static final class JsonArrayDescriptor implements SerialDescriptor {

        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        public final SerialDescriptor delegate;
        public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonArray";

        private JsonArrayDescriptor() {
            // Built once inside the singleton, so the list serializer's descriptor is fetched a
            // single time and reused for every query.
            this.delegate = BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).getDescriptor();
        }

        @Override
        public String getSerialName() {
            return SERIAL_NAME;
        }

        @Override
        public boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public int getElementIndex(String name) {
            // A null name fails here with Kotlin's null-check exception before the delegate is
            // consulted.
            Intrinsics.checkNotNullParameter(name, "name");
            return this.delegate.getElementIndex(name);
        }

        @Override
        public SerialKind getKind() {
            return this.delegate.getKind();
        }

        @Override
        public int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public String getElementName(int index) {
            return this.delegate.getElementName(index);
        }

        @Override
        public List<Annotation> getAnnotations() {
            return this.delegate.getAnnotations();
        }

        @Override
        public List<Annotation> getElementAnnotations(int index) {
            return this.delegate.getElementAnnotations(index);
        }

        @Override
        public SerialDescriptor getElementDescriptor(int index) {
            return this.delegate.getElementDescriptor(index);
        }

        @Override
        public boolean isInline() {
            return this.delegate.isInline();
        }

        @Override
        public boolean isElementOptional(int index) {
            return this.delegate.isElementOptional(index);
        }
    }

    private JsonArraySerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Checked before any element is read, so a decoder that is not a JSON decoder fails before input is
        // consumed.
        JsonElementSerializersKt.asJsonDecoder(decoder);
        // A fresh list serializer reads the elements, and the list it returns is wrapped so
        // callers receive a JsonArray rather than a plain List.
        return new JsonArray(BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // value must be a JsonArray. Any other type fails this cast before the null checks run.
        JsonArray jsonArray = (JsonArray) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(jsonArray, "value");
        // A non-JSON encoder fails here, before anything is written.
        JsonElementSerializersKt.asJsonEncoder(encoder);
        // The JsonArray is itself passed as the list value, so its elements are written in the
        // array's own order.
        BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, jsonArray);
    }
}
