/*
 * A marker whose identity is what matters: with no equals override, two Symbols of the same name
 * stay distinct.
 */
package unnamed;

/**
 * A named marker object (such as SegmentKt.CLOSED), compared by identity.
 */
public final class Symbol {
    public final String symbol;
    /** Number telling apart markers that share a name; shown in debug output only. */
    public final int id;

    public Symbol(String symbol, int id) {
        this.symbol = symbol;
        this.id = id;
    }

    @Override
    public String toString() {
        // The id is left out, so a symbol named CLOSED prints as <CLOSED>.
        return "<" + symbol + ">";
    }
}
