/*
 * Holds the byte forms of '[', ']' and ',' in one charset, for writing JSON arrays directly as
 * bytes.
 */
package unnamed;

import java.nio.charset.Charset;

import io.ktor.utils.io.charsets.CharsetJVMKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class EncodedJsonTokens {
    /**
     * In UTF-8 each token is one byte, but other charsets can need more, so callers should rely on
     * each array's length.
     */
    public final byte[] openBracket;
    public final byte[] closeBracket;
    public final byte[] comma;

    public EncodedJsonTokens(Charset charset) {
        Intrinsics.checkNotNullParameter(charset, "charset");
        // Each token is encoded once per charset; for UTF-8, encodeToByteArray builds the bytes
        // instead of an encoder.
        this.openBracket = Intrinsics.areEqual(charset, Charsets.UTF_8) ? StringsKt.encodeToByteArray("[") : CharsetJVMKt.encodeToByteArray(charset.newEncoder(), "[", 0, 1);
        // The range 0 to 1 covers the only character of the one-character string.
        this.closeBracket = Intrinsics.areEqual(charset, Charsets.UTF_8) ? StringsKt.encodeToByteArray("]") : CharsetJVMKt.encodeToByteArray(charset.newEncoder(), "]", 0, 1);
        this.comma = Intrinsics.areEqual(charset, Charsets.UTF_8) ? StringsKt.encodeToByteArray(",") : CharsetJVMKt.encodeToByteArray(charset.newEncoder(), ",", 0, 1);
    }
}
