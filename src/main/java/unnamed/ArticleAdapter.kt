/*
 * Lists the home page articles with ListAdapter, which diffs each submitted list against the old
 * one off the main thread and rebinds only the rows that changed. Each row's picture is looked up
 * by resource name at bind time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Article

/**
 * The home page's must-read articles (layout item_article: ivArticle, tvTitle). The image is the
 * drawable named by Article.imageName. A tap hands the article to [onItemClick].
 */
class ArticleAdapter(
    private val onItemClick: (Article) -> Unit
) : ListAdapter<Article, ArticleAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivArticle: ImageView = view.findViewById(R.id.ivArticle)!!
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = getItem(position)
        val context = holder.itemView.context
        // getIdentifier answers 0 when no drawable has that name, and this name lookup runs again
        // on every bind.
        val imageId = context.resources.getIdentifier(article.imageName, "drawable", context.packageName)
        Glide.with(holder.ivArticle).load(imageId).centerCrop().into(holder.ivArticle)
        holder.tvTitle.text = article.title
        holder.itemView.setOnClickListener { onItemClick(article) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Article>() {
            // Articles are matched by title, so two with the same title count as one item, and an
            // article that changes but keeps its title is rebound in place.
            override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
        }
    }
}
