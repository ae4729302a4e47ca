/*
 * Holds a language option's title, code, integer image and selection state.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

data class Language(
    val title: String,
    val code: String,
    val image: Int,
    val isSelected: Boolean
)
