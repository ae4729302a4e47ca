package unnamed

import android.content.Context
import java.text.NumberFormat

/**
 * Price text. An amount is written with the grouping of the current locale and at most two
 * decimals ("3.08E7" parsed to a Double shows as 30,800,000); formatPrice, formatAmount and
 * toDynamicCurrency are that one format under the names the screens use.
 */
fun Double.formatPrice(): String = NumberFormat.getNumberInstance().apply {
    minimumFractionDigits = 0
    maximumFractionDigits = 2
}.format(this)

fun Double.formatAmount(): String = formatPrice()

fun Double.toDynamicCurrency(): String = formatPrice()

object PriceFormatter {
    /** The possible price range of a valuation shown on the value screen. */
    @JvmStatic
    fun formatRange(context: Context, estimatePrice: String, currency: String): String =
        TODO("issue 7: the value screen's price range rule")
}
