/*
 * One implementer can act as the ProductProvider: getAllProducts defaults to getProductItems, so
 * only the two getters need writing.
 */
package unnamed

/**
 * What MyApplication gives billing: its products (the ProductProvider list) and the paywall's
 * info rows.
 */
interface ProductCatalog : ProductProvider {
    fun getProductItems(): List<ProductItem>

    fun getInfoItems(): List<InfoItem>

    override fun getAllProducts(): List<ProductItem> = getProductItems()
}
