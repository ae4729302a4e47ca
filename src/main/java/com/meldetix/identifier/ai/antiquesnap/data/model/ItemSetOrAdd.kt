/*
 * Models list rows that are either a Set wrapping a NewCollection or an Add marker; viewType maps
 * each to its own constant.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

sealed class ItemSetOrAdd {

    @Companion.ItemOrAdViewType
    val viewType: Int
        get() = when (this) {
            is Set -> VIEW_TYPE_SET
            is Add -> VIEW_TYPE_ADD
        }

    companion object {
        const val VIEW_TYPE_SET = 1
        const val VIEW_TYPE_ADD = 2

        @IntDef(VIEW_TYPE_SET, VIEW_TYPE_ADD)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ItemOrAdViewType
    }

    /**
     * Add holds no data; the Unit parameter exists because a data class needs at least one
     * property.
     */
    data class Add(val nothing: Unit) : ItemSetOrAdd()
    data class Set(val item: NewCollection) : ItemSetOrAdd()
}
