/*
 * Hosts the main screen: a two-page pager switched only by the bottom navigation, a camera button
 * behind a permission check, and a press-back-twice-to-exit guard. On creation it starts an auth
 * token fetch in the view model's scope and requests an in-app review. The binding and pager
 * adapter are lazy, so the fragment list is built when onCreate first assigns the adapter.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.main

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.databinding.ActivityMainBinding
import com.meldetix.identifier.ai.antiquesnap.extensions.requestInAppReview
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.collection.pager.CollectionPagerFragment
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CustomToast
import unnamed.MainPagerAdapter
import unnamed.ToastUtils

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    private val viewModel by viewModel<MainViewModel>()
    /**
     * Set by the first back press and cleared two seconds later; while it is true, the next press
     * runs the real back navigation.
     */
    private var exitPending = false

    override val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun onBackPressed() {
        if (exitPending) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        exitPending = true
        val message = resources.getString(R.string.please_click_back_again_to_exit)
        // Colors follow the system night mode on Android 10+ when enabled
        val toast = if (CustomToast.followSystemTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // In light mode, defaultTextColor is passed before normalColor; any other night mode
            // swaps the order.
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                CustomToast.create(
                    this, message, null,
                    ToastUtils.getColor(this, R.color.defaultTextColor),
                    ToastUtils.getColor(this, R.color.normalColor), Toast.LENGTH_SHORT, false
                )
            } else {
                CustomToast.create(
                    this, message, null,
                    ToastUtils.getColor(this, R.color.normalColor),
                    ToastUtils.getColor(this, R.color.defaultTextColor), Toast.LENGTH_SHORT, false
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            CustomToast.create(
                this, message, null,
                ToastUtils.getColor(this, R.color.defaultTextColor),
                ToastUtils.getColor(this, R.color.normalColor), Toast.LENGTH_SHORT, false
            )
        } else {
            CustomToast.create(
                this, message, null,
                ToastUtils.getColor(this, R.color.normalColor),
                ToastUtils.getColor(this, R.color.defaultTextColor), Toast.LENGTH_SHORT, false
            )
        }
        toast.show()
        // The coroutine is cancelled with the activity's lifecycle; a reset is scheduled only for
        // presses that show the toast.
        lifecycleScope.launch {
            delay(2000)
            exitPending = false
        }
    }

    /**
     * Refills the adapter's fragment list so page 0 is home and page 1 is the collection pager,
     * then notifies the adapter.
     */
    private val mainPagerAdapter by lazy {
        MainPagerAdapter(this).apply {
            val listFragment = listOf(
                HomeFragment(),
                CollectionPagerFragment()
            )
            fragments.clear()
            fragments.addAll(listFragment)
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in the view model's scope so that recreating the activity does not cancel the token
        // fetch.
        viewModel.viewModelScope.launch {
            MainViewModelGetAuthToken(viewModel).invoke()
        }
        requestInAppReview(null)
        binding.run {
            viewPager.run {
                // Swiping is off, so pages change only through the bottom navigation listener;
                // offscreenPageLimit 2 keeps both pages alive.
                isUserInputEnabled = false
                offscreenPageLimit = 2
                adapter = mainPagerAdapter
            }
            bottomNav.setOnItemSelectedListener(MenuItemClickListener(this@MainActivity, viewPager))
            fab.setOnClickListener {
                // The camera opens only through checkCameraPermission's callback.
                checkCameraPermission(MainActivityOpenCamera(this@MainActivity))
            }
        }
    }
}
