/*
 * A banner adapter that inflates its own page view and loads each URL into it with Glide.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldetix.identifier.ai.antiquesnap.R
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner pages: one picture per image URL.
 */
class ImagePagerAdapter(
    private val context: Context,
    images: List<String>
) : BannerAdapter<String, ImagePagerAdapter.ImageHolder>(images) {

    /**
     * The holder's only view is the page itself, kept with its type so that binding needs no
     * lookup.
     */
    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * The root of the layout must itself be an ImageView, or this cast fails.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
        LayoutInflater.from(context).inflate(R.layout.item_image_banner, parent, false) as ImageView
    )

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        /**
         * Loading into the same view replaces any earlier load for a recycled page; no crop is
         * set, so the layout decides the scaling.
         */
        Glide.with(holder.imageView).load(data).into(holder.imageView)
    }
}
