/*
 * Adapts a review listener to a success callback, calling onReviewFlowComplete when a listener
 * exists.
 */
package com.meldetix.identifier.ai.antiquesnap.extensions

import unnamed.ReviewListener

internal class InAppReviewCallback(private val listener: ReviewListener?) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        listener?.onReviewFlowComplete()
    }
}
