/*
 * Feeds image URLs to a banner, with one Glide load for each page.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The detail screen's image banner: one page per image url. */
class ImageBannerAdapter(
    private val context: Context,
    images: List<String>
) : BannerImageAdapter<String>(images) {

    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        // Glide ties the load to the lifecycle of the given context; centerCrop fills the page and
        // cuts off the overflow.
        Glide.with(context).load(data).centerCrop().into(holder.imageView)
    }
}
