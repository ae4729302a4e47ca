package unnamed;

import java.nio.charset.Charset;

public final class EncodedJsonTokens {
    public final byte[] openBracket;
    public final byte[] closeBracket;
    public final byte[] comma;

    public EncodedJsonTokens(Charset charset) {
        l50.f(charset, "charset");
        // Each token is encoded once per charset; when the charset equals rf.b, hx0.i builds the
        // bytes instead of an encoder.
        this.openBracket = l50.a(charset, rf.b) ? hx0.i("[") : pf.c(charset.newEncoder(), "[", 1);
        this.closeBracket = l50.a(charset, rf.b) ? hx0.i("]") : pf.c(charset.newEncoder(), "]", 1);
        this.comma = l50.a(charset, rf.b) ? hx0.i(",") : pf.c(charset.newEncoder(), ",", 1);
    }
}
