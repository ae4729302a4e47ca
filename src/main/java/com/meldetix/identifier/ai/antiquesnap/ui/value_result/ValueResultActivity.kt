/*
 * Shows a list of antique valuations passed in through the launching intent. onCreate reads the
 * list under IMAGES_KEY, sets the content, empty view and retake button from it, then gives it to
 * the adapter. A row callback starts ValueActivity with the value the adapter hands over. The
 * toolbar and the retake button both go back through the back dispatcher.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.value_result

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation
import com.meldetix.identifier.ai.antiquesnap.databinding.ActivityValueResultBinding
import com.meldetix.identifier.ai.antiquesnap.extensions.requestInAppReview
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.value.ValueActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ValueAdapter
import unnamed.ValueResultViewModel

class ValueResultActivity : BaseActivity<ActivityValueResultBinding>() {

    private val viewModel: ValueResultViewModel by viewModel()

    override val binding: ActivityValueResultBinding by lazy {
        ActivityValueResultBinding.inflate(layoutInflater)
    }

    private val adapter: ValueAdapter by lazy {
        ValueAdapter {
            runAction {
                val intent = Intent(this, ValueActivity::class.java)
                // This key is written out as a string, so it must match the key the receiving
                // screen looks up.
                intent.putExtra("com.meldetix.identifier.ai.antiquesnap.ui.value.ANTIQUE_VALUE_KEY", it)
                startActivity(intent)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestInAppReview(null)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.rvAntiques.layoutManager = LinearLayoutManager(this)
        binding.rvAntiques.adapter = adapter
        val itemDecoration = DividerItemDecoration(this,
            DividerItemDecoration.VERTICAL
        )
        ContextCompat.getDrawable(this, R.drawable.bg_decoration)?.let {
            itemDecoration.setDrawable(it)
        }
        binding.rvAntiques.addItemDecoration(itemDecoration)

        binding.btnRetake.setOnClickListener {
            runAction {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        // From API 33 the typed overload is used. Older releases only offer the untyped,
        // deprecated one, hence the suppression.
        val antiqueValues = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(IMAGES_KEY, AntiqueValuation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(IMAGES_KEY)
        }
        // A missing extra leaves the views as the layout defines them. An empty list, with zero
        // valuations, shows the empty view and the retake button.
        antiqueValues?.let {
            binding.clContent.isVisible = true
            binding.viewEmpty.isVisible = it.isEmpty()
            binding.btnRetake.isVisible = it.isEmpty()
            adapter.setItems(it)
        }

        // Each emission calls showBanner whatever its value. Collection runs in lifecycleScope, so
        // it ends when the activity is destroyed.
        viewModel.showAds.onEach {
            BaseActivity.showBanner(binding.adsBanner)
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * Callers put the ArrayList of AntiqueValuation that onCreate reads under this key.
         */
        const val IMAGES_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.value_result.IMAGES_KEY"
    }

}
