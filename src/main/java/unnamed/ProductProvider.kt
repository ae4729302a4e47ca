/*
 * A single-method supplier of the product list, which ProductCatalog implements by default.
 */
package unnamed

/** Source of the products that BillingUtils asks the billing client about. */
interface ProductProvider {
    fun getAllProducts(): List<ProductItem>
}
