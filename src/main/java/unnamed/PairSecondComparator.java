/*
 * Orders Kotlin Pairs by their Float second value by comparing b against a; pairs holding anything
 * else throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairSecondComparator<T> implements Comparator {
    // Descending order of the pairs' second values
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Float) ((Pair) b).getSecond(), (Float) ((Pair) a).getSecond());
    }
}
