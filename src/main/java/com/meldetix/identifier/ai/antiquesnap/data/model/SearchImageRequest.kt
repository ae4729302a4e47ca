/*
 * Request body holding one image value as a string.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

data class SearchImageRequest(
    val image: String
)
