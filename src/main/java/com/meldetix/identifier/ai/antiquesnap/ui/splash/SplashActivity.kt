/*
 * Shows a splash screen for five seconds, then routes by subscription state. Subscribers go
 * straight to MainActivity, while others get SubscriptionActivity with MainActivity's class name
 * passed along. The binding is built lazily when onCreate first touches it. The wait runs in
 * lifecycleScope, so if the activity is destroyed before the delay ends, the coroutine is
 * cancelled and no navigation happens. The splash then finishes itself half a second after
 * starting the next screen.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.talreren.billing.view.SubscriptionActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivitySplashBinding
import unnamed.SplashViewModel
import unnamed.SubscriptionStatus
import androidx.viewbinding.ViewBindings

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getViewBinding(): ActivitySplashBinding = binding

    private val viewModel by viewModel<SplashViewModel>()

    // Inflates the layout and fails if a required child view is missing.
    override val binding: ActivitySplashBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var missingId = R.id.imgLauncher
        // imgLauncher and progressBar are only checked for presence; only the root and tvAds reach
        // the binding.
        if ((ViewBindings.findChildViewById(view, R.id.imgLauncher) as ImageView?) != null) {
            missingId = R.id.progressBar
            if ((ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?) != null) {
                missingId = R.id.tvAds
                val tvAds = ViewBindings.findChildViewById(view, R.id.tvAds) as TextView?
                if (tvAds != null) {
                    return@lazy ActivitySplashBinding(view as ConstraintLayout, tvAds)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tvAds starts hidden, and nothing in this class shows it again.
        binding.tvAds.visibility = View.GONE
        lifecycleScope.launch {
            // 5_000 ms is five seconds; the subscription check happens only after this wait, not
            // at launch.
            delay(5_000)
            if (SubscriptionStatus.isSubscribed()) {
                startActivity(
                    Intent(
                        this@SplashActivity, MainActivity::class.java
                    )
                )
            } else {
                // createIntent receives MainActivity's fully qualified name as a string rather
                // than a Class object.
                startActivity(
                    SubscriptionActivity.createIntent(this@SplashActivity, MainActivity::class.java.name)
                )
            }
            // finish runs in a separate coroutine 500 ms later, so the splash stays behind the new
            // screen briefly; the outer coroutine ends without waiting for it.
            lifecycleScope.launch {
                delay(500)
                finish()
            }
        }
    }
}
