/*
 * Shows one article passed in the starting intent: title, body text and a drawable picked by name,
 * with a toolbar for going back and sharing. The binding is built lazily and first read by
 * BaseActivity's onCreate, which sets it as content before this class wires up the views. The
 * banner is hidden, when ads or banners are off, each time the view model's article flow emits.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.article

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.meldetix.identifier.ai.antiquesnap.extensions.shareTitled
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityArticleDetailBinding
import unnamed.ArticleViewModel
import androidx.viewbinding.ViewBindings

class ArticleActivity : BaseActivity<ActivityArticleDetailBinding>() {

  private val viewModel by viewModel<ArticleViewModel>()

  /**
   * Each required child is looked up in layout order; id always holds the one being checked, so
   * the exception names the first missing view. clContent and toolbar_title must exist but are not
   * kept.
   */
  override val binding: ActivityArticleDetailBinding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_article_detail, null, false)
    // Tracks the view that is looked up, so a missing one can be reported
    var id = R.id.adsBanner
    val adsBanner = ViewBindings.findChildViewById(view, id) as FrameLayout?
    if (adsBanner != null) {
      id = R.id.clContent
      if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) != null) {
        id = R.id.ivArticle
        val ivArticle = ViewBindings.findChildViewById(view, id) as ImageView?
        if (ivArticle != null) {
          id = R.id.toolbar
          val toolbar = ViewBindings.findChildViewById(view, id) as Toolbar?
          if (toolbar != null) {
            id = R.id.toolbar_title
            if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
              id = R.id.tvContent
              val tvContent = ViewBindings.findChildViewById(view, id) as TextView?
              if (tvContent != null) {
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(view, id) as TextView?
                if (tvTitle != null) {
                  // The root is cast, so the layout's top element must be a ConstraintLayout.
                  return@lazy ActivityArticleDetailBinding(
                    view as ConstraintLayout, adsBanner, ivArticle, toolbar, tvContent, tvTitle
                  )
                }
              }
            }
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(binding) {
      toolbar.run {
        setNavigationOnClickListener {
          onBackPressedDispatcher.onBackPressed()
        }
        setOnMenuItemClickListener {
          when (it.itemId) {
            R.id.menu_item_share -> {
              // Shares whatever the two text views show, which is the article's title and content
              // once set below.
              shareTitled(tvTitle.text.toString(), tvContent.text)
              true
            }
            else -> false
          }
        }
      }

      // API 33 adds the typed lookup; older versions use the deprecated one.
      val article = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(ARTICLE_KEY, Article::class.java)
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<Article>(ARTICLE_KEY)
      }
      // With no article extra the views keep their layout contents.
      article?.run {
        // getIdentifier returns 0 when no drawable has that name.
        val imageResourceId = root.context.resources.getIdentifier(imageName, "drawable", root.context.packageName)
        Glide.with(root.context).load(imageResourceId).centerCrop().into(ivArticle)

        tvTitle.text = title
        tvContent.text = content
      }

      // The emitted value is ignored; the flow only triggers the banner check.
      this@ArticleActivity.viewModel.articleFlow.asLiveData().observe(this@ArticleActivity) {
        hideBannerIfUnavailable(binding.adsBanner)
      }
    }
  }

  companion object {
    const val ARTICLE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.article.ARTICLE_KEY"
  }
}
