/*
 * Supplies a set of string keys through its single method getKeys.
 */
package unnamed;

import java.util.Set;

public interface KeySetProvider {

    Set<String> getKeys();
}
