/*
 * Plain data classes with every field nullable. Readers have to check query, pages, each page's
 * thumbnail and its source before using an image URL.
 */
package unnamed

/**
 * Wikipedia's answer to a page-images query (formatversion 2): one page per title asked, with the
 * thumbnail of the page's image when it has one. A title without a page comes back with missing
 * set and no thumbnail.
 */
data class WikiResponse(
    val batchcomplete: Boolean?,
    val query: Query?
) {
    data class Query(
        val pages: List<Page>?
    )

    data class Page(
        val pageid: Long?,
        val title: String?,
        val missing: Boolean?,
        val thumbnail: Thumbnail?,
        val pageimage: String?
    )

    /**
     * source holds the thumbnail's image URL, and width and height give its size in pixels.
     */
    data class Thumbnail(
        val source: String?,
        val width: Int?,
        val height: Int?
    )
}
