/*
 * Formats Doubles with the default locale's number format, and builds the value screen's estimate
 * text from a price given as text.
 */
package unnamed

import android.content.Context
import com.meldetix.identifier.ai.antiquesnap.R
import java.text.NumberFormat

/**
 * Price text. An amount is written with the grouping of the current locale and at most two
 * decimals ("3.08E7" parsed to a Double shows as 30,800,000); formatPrice, formatAmount and
 * toDynamicCurrency are that one format under the names the screens use.
 */
fun Double.formatPrice(): String = NumberFormat.getNumberInstance().apply {
    // A new NumberFormat is made on each call. With no minimum fraction digits, 1234.0 shows as
    // 1,234 in an English locale and 2.456 shows as 2.46.
    minimumFractionDigits = 0
    maximumFractionDigits = 2
}.format(this)

/**
 * Both aliases delegate to formatPrice, so a change there changes all three.
 */
fun Double.formatAmount(): String = formatPrice()

fun Double.toDynamicCurrency(): String = formatPrice()

object PriceFormatter {
    /**
     * The possible price range of a valuation shown on the value screen. A valuation is one
     * listing with one price and nothing in the app defines a spread, so the range is that price
     * (both ends), written as the estimate is: "1,450 GBP"; a price that is no number reads 0.
     */
    @JvmStatic
    fun formatRange(context: Context, estimatePrice: String, currency: String): String =
        context.getString(R.string.estimated_antique, (estimatePrice.toDoubleOrNull() ?: 0.0).formatAmount(), currency)
}
