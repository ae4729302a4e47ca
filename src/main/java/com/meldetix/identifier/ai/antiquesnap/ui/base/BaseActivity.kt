package com.meldetix.identifier.ai.antiquesnap.ui.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.talreren.ads.AdsManager
import com.talreren.billing.view.SubscriptionActivity
import java.util.Locale
import androidx.appcompat.app.AppCompatDelegate as ActivityDelegate
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.LocaleHelperAppCompatDelegate as LocaleDelegateWrapper
import unnamed.LocaleHelper
import unnamed.LocaleManager
import unnamed.SubscriptionStatus

abstract class BaseActivity<out B : ViewBinding> : AppCompatActivity() {

  @Suppress("PropertyName")
  @JvmField
  val _localeManager = LocaleManager()

  abstract val binding: B

  /**
   * The binding under the names some screens give it. [getBinding] is final, so it keeps its own JVM
   * name beside the property's getter.
   */
  @JvmName("bindingOf")
  fun getBinding(): B = binding

  open fun getViewBinding(): ViewBinding = binding

  companion object {
    /**
     * Utility method to hide the banner if it is not available.
     */
    @JvmStatic
    fun hideBannerIfUnavailable(bannerAds: FrameLayout) {
      // Accessing the banner manager throws while it is not initialized yet
      AdsManager.getInstance().bannerManager
      // The banner is hidden unless ads and the banner are both enabled. It is never made visible
      // again here.
      if (!(AdsManager.getInstance().isAdsEnabled() && AdsManager.getInstance().adsConfig.isBannerEnabled)) {
        bannerAds.visibility = View.GONE
      }
    }

    /**
     * Utility method to start SubscriptionActivity if the user is not subscribed.
     */
    @JvmStatic
    fun startSubscriptionIfNeeded(activity: BaseActivity<*>) {
      if (!SubscriptionStatus.isSubscribed) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        intent.putExtra("HAS_SHOW_FREE_TRIAL", false)
        activity.startActivity(intent)
      }
    }

    /** Same check as [hideBannerIfUnavailable]. */
    @JvmStatic
    fun showBanner(bannerAds: FrameLayout) = hideBannerIfUnavailable(bannerAds)

    /**
     * The upgrade panel's action: opens the paywall, which then returns to MainActivity.
     */
    @JvmStatic
    fun handleAction(activity: BaseActivity<*>) {
      activity.startActivity(SubscriptionActivity.createIntent(activity, MainActivity::class.java.name))
    }
  }

  /** [hideBannerIfUnavailable] called on the banner frame. */
  @JvmName("hideBannerIfUnavailableOnFrame")
  fun FrameLayout.hideBannerIfUnavailable() = BaseActivity.hideBannerIfUnavailable(this)

  /** [updateBannerVisibility] called on the banner frame. */
  @JvmName("updateBannerVisibilityOnFrame")
  fun FrameLayout.updateBannerVisibility() = this@BaseActivity.updateBannerVisibility(this)

  /** Runs [callback] after the interstitial step, like [loadInterstitialAd]. */
  fun runAction(callback: () -> Unit) = loadInterstitialAd(callback)

  // Action waiting for the answer to the camera permission request
  private var cameraPermissionAction: (() -> Unit)? = null

  private val cameraPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      val action = cameraPermissionAction
      cameraPermissionAction = null
      if (granted) action?.invoke()
    }

  /**
   * Runs [action] at once when the camera permission is granted; otherwise asks for it and runs
   * [action] only if the user grants it.
   */
  fun checkCameraPermission(action: () -> Unit) {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      action()
    } else {
      cameraPermissionAction = action
      cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
  }

  /**
   * Hides the banner if it is not available.
   */
  fun updateBannerVisibility(bannerAds: FrameLayout) {
    // Accessing the banner manager throws while it is not initialized yet
    AdsManager.getInstance().bannerManager
    if (!(AdsManager.getInstance().isAdsEnabled() && AdsManager.getInstance().adsConfig.isBannerEnabled)) {
      bannerAds.visibility = View.GONE
    }
  }

  /**
   * Loads an interstitial ad through the interstitial manager and hands it the provided callback.
   * @param callback Callback passed on to the interstitial manager.
   */
  fun loadInterstitialAd(callback: () -> Unit) {
    val interstitialManager = AdsManager.getInstance().interstitialManager
    // The manager decides when to run the callback, not this method.
    interstitialManager.showWithDelay(this) { callback() }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // In subclasses binding is lazy, so it is first built here, after super.onCreate.
    setContentView(binding.root)
  }

  final override fun attachBaseContext(newBase: Context) {
    // Both the base context and configuration contexts pass through LocaleHelper.
    super.attachBaseContext(LocaleHelper.wrap(newBase))
  }

  final override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
    val context = super.createConfigurationContext(overrideConfiguration)
    return LocaleHelper.wrap(context)
  }

  final override fun getDelegate(): ActivityDelegate {
    // super.getDelegate is still called every time, but only the first delegate gets wrapped and
    // kept.
    val delegate = super.getDelegate()
    // The wrapping delegate is created once and reused afterwards
    var wrapper = _localeManager.delegate
    if (wrapper == null) {
      wrapper = LocaleDelegateWrapper(delegate)
      _localeManager.delegate = wrapper
    }
    return wrapper
  }

  /**
   * Returned unwrapped, unlike the base and configuration contexts.
   */
  final override fun getApplicationContext(): Context {
    return super.getApplicationContext()
  }

  final override fun onResume() {
    super.onResume()
    // Check if language is changed and if so, recreate the activity to reflect the changes
    if (_localeManager.locale != Locale.getDefault()) recreate()
  }

  final override fun onPause() {
    super.onPause()
    // Records the locale at pause, so onResume can spot a change made while away. Before the first
    // pause, the comparison uses LocaleManager's initial locale.
    _localeManager.locale = Locale.getDefault()
  }
}
