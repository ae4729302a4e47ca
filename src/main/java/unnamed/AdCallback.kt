/*
 * Implementers supply all three methods; only onFailure carries the exception.
 */
package unnamed

/** Outcome of an ad shown before an action; each outcome lets the action go on. */
interface AdCallback {
    fun onFailure(exception: Exception)

    fun onSuccess()

    fun onClosed()
}
