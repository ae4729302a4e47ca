/*
 * Sets up app-wide services once per process: locale wrapping, Koin, Firebase Remote Config, the
 * Play Billing client and four ad managers that are handed to AdsManager. Activity lifecycle
 * callbacks keep currentActivity pointing at the activity in front. When the process returns to
 * the foreground, onStart uses that activity to decide whether to load or show an app open ad.
 * currentActivity is the state shared between the callbacks and onStart. onCreate must finish
 * before anything reads instance or the managers on AdsManager.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.BillingClient
import com.chibatching.kotpref.Kotpref
import com.android.billingclient.api.PendingPurchasesParams
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.loading.LoadingActivity
import com.meldetix.identifier.ai.antiquesnap.ui.splash.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.talreren.ads.AdsManager
import com.talreren.billing.utils.BillingUtils
import com.talreren.billing.view.SubscriptionActivity
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import unnamed.AdConfig
import unnamed.AdConfigProvider
import unnamed.AppContextHolder
import unnamed.AppInitListener
import unnamed.AppKoinLogger
import unnamed.AppModules
import unnamed.AppOpenAdManager
import unnamed.BannerAdManager
import unnamed.ContextHelper
import unnamed.FetchCompleteListener
import unnamed.InfoItem
import unnamed.InterstitialAdManager
import unnamed.LocaleHelper
import unnamed.NativeAdManager
import unnamed.OpenAdRunnable
import unnamed.OpenAdsTracker
import unnamed.ProductCatalog
import unnamed.ProductData
import unnamed.ProductItem
import unnamed.RemoteConfigManager
import java.util.Date

/**
 * One object acts as the product catalog for billing, the ad config source for AdsManager, the
 * activity callback receiver and the process lifecycle observer.
 */
class MyApplication : Application(), ProductCatalog, AdConfigProvider, Application.ActivityLifecycleCallbacks,
    AppInitListener {

    /**
     * Null until the first activity is created. It is not reset when an activity stops or is
     * destroyed, so it can point at a finishing activity; onStart checks isFinishing before
     * building a dialog on it.
     */
    var currentActivity: Activity? = null

    companion object {
        /**
         * Assigned at the start of onCreate; because it is lateinit, reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
    }

    private val baseContextHelper = ContextHelper()
    /**
     * The base context is passed through LocaleHelper.wrap, so resources resolved through this
     * Application come from the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    /**
     * Every caller gets the result of LocaleHelper.wrap applied to the normal application context,
     * not the raw context.
     */
    override fun getApplicationContext(): Context {
        val appContext = super.getApplicationContext()
        return LocaleHelper.wrap(appContext)
    }

    /**
     * Returns a fixed AdConfig with all six constructor flags false; onCreate registers this
     * object as AdsManager's adConfigProvider.
     */
    override fun getAdConfig(): AdConfig {
        return AdConfig(false, false, false, false, false, false)
    }

    /**
     * BillingUtils reads these lists through productItemProvider, which is set to this object in
     * onCreate.
     */
    override fun getProductItems(): List<ProductItem> {
        return ProductData.productItems
    }

    override fun getInfoItems(): List<InfoItem> {
        return ProductData.infoItems
    }

    /**
     * The 10L fallback applies only while RemoteConfigManager has no remoteConfig. After onCreate
     * stores one, getLong returns the fetched or XML default value, or 0 if the key is in neither.
     */
    override val interstitialDelay: Long
        get() = RemoteConfigManager.instance.remoteConfig?.getLong("A006_Interstitial_Delay") ?: 10L

    override fun onCreate() {
        super.onCreate()

        // Set first so that anything started later in onCreate can reach the application through
        // instance.
        instance = this
        Kotpref.init(this)

        // Forces light theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Koin starts before any other setup, so its modules are available to code that runs later
        // in onCreate.
        startKoin {
            logger(AppKoinLogger(Level.INFO))
            androidContext(this@MyApplication)
            modules(AppModules.modules)
        }

        // This read goes through the overridden getApplicationContext, so the stored context has
        // already passed through LocaleHelper.wrap.
        AppContextHolder.appContext = applicationContext.applicationContext

        Gson()
        // Firebase is initialised before the Analytics and Remote Config instances are obtained.
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Stored on RemoteConfigManager so that interstitialDelay and other readers use the same
        // instance.
        RemoteConfigManager.instance.remoteConfig = remoteConfig


        // 86400 seconds is 24 hours, so fetch() reuses cached values that are less than a day old
        // instead of going to the network.
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(86400)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        // These XML defaults are what the getLong calls return until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        remoteConfig.fetch().addOnCompleteListener(FetchCompleteListener())

        // BillingUtils is both the purchases listener and the holder of the client; the client is
        // stored on it before startConnection is called.
        val billingUtils = BillingUtils.instance
        val builder = BillingClient.newBuilder(this)
        builder.setListener(billingUtils)
        // Lets one-time purchases arrive in a pending state, which the listener then has to
        // handle.
        val pendingPurchaseParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        builder.enablePendingPurchases(pendingPurchaseParams)
        val billingClient = builder.build()
        billingUtils.billingClient = billingClient
        // BillingUtils also receives the connection callbacks as the state listener.
        billingClient.startConnection(billingUtils)

        billingUtils.productItemProvider = this

        registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner sends ON_START when the first activity starts after the app was in
        // the background. That calls onStart below, after onActivityStarted has already updated
        // currentActivity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val adsManager = AdsManager.instance
        adsManager.adConfigProvider = this

        val admobBannerId: String = getString(R.string.admob_banner_id)
        val admobNativeId: String = getString(R.string.admob_native_id)
        val admobInterstitialId: String = getString(R.string.admob_interstitial_id)
        getString(R.string.admob_rewarded_id)
        val admobAppOpenId: String = getString(R.string.admob_app_open_id)

        // Each manager is created only when its static instance is null, so an existing one is
        // reused. The following !! then reads a non-null value.
        if (BannerAdManager.instance == null) {
            BannerAdManager.instance = BannerAdManager(this, admobBannerId)
        }
        adsManager.bannerManager = BannerAdManager.instance!!

        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = NativeAdManager(this, admobNativeId)
        }
        adsManager.nativeManager = NativeAdManager.instance!!

        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = InterstitialAdManager(this, admobInterstitialId)
        }
        adsManager.interstitialManager = InterstitialAdManager.instance!!

        if (AppOpenAdManager.instance == null) {
            AppOpenAdManager.instance = AppOpenAdManager(this, admobAppOpenId)
        }
        adsManager.appOpenManager = AppOpenAdManager.instance!!

    }

    // Called when the app comes to the foreground; may show the app open ad.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The stored loadTime decides between loading and showing. If the ad was loaded 5 hours
        // ago, 18,000,000 ms is at least 14,400,000 ms (4 hours), so a new load starts. If it was
        // loaded 1 hour ago, 3,600,000 ms is under the limit, so the existing ad is shown.
        currentActivity?.also { activity ->
            var isPickInProgress = false
            // A CameraActivity with pickInProgress set blocks the ad for this return to the
            // foreground.
            if (activity is CameraActivity) {
                if (activity.pickInProgress) {
                    isPickInProgress = true
                }
            }

            var isAdAllowedOnScreen = true
            // Splash and loading screens never get an app open ad.
            if (activity is SplashActivity || activity is LoadingActivity) {
                isAdAllowedOnScreen = false
            }

            if (!isPickInProgress && isAdAllowedOnScreen) {
                val appOpenManager = AdsManager.instance.appOpenManager
                if (AppOpenAdManager.isEnabled()) {
                    OpenAdsTracker()
                    if (AppOpenAdManager.isEnabled()) {
                        if (appOpenManager.isShowingAd) {
                            Log.d("OpenAdsManagerTag", "The app open ad is already showing.")
                        } else if (Date().time - appOpenManager.loadTime >= 14400000L) {
                            Log.d("OpenAdsManagerTag", "The app open ad is not ready yet.")
                            // Make sure that we are fetching only one of this at one time.
                            if (AppOpenAdManager.isEnabled()) {
                                // The age is checked again and isLoadingAd is set before loadAd,
                                // so two foreground events cannot start two loads at once.
                                if (!appOpenManager.isLoadingAd && !(Date().time - appOpenManager.loadTime < 14400000L)) {
                                    appOpenManager.isLoadingAd = true
                                    appOpenManager.loadAd()
                                }
                            }
                        } else {
                            Log.d("OpenAdsManagerTag", "Will show ad.")
                            // No ad is shown while the interstitial's loading screen is up or on
                            // SubscriptionActivity; in that case isShowingAd stays false.
                            if (!AdsManager.instance.interstitialManager
                                    .isLoadingShown && AppOpenAdManager.isEnabled() && activity !is SubscriptionActivity
                            ) {
                                // Set before the dialog appears so that onActivityStarted stops
                                // replacing currentActivity while the ad is shown.
                                appOpenManager.isShowingAd = true
                                // Show the loading dialog.
                                val mainHandler = Handler(Looper.getMainLooper())
                                val endLoadingStep: Runnable =
                                    OpenAdRunnable()

                                if (!activity.isFinishing()) {
                                    try {
                                        // Any old dialog is cancelled and cleared first. Errors
                                        // are ignored, so a dialog whose window is already gone
                                        // cannot crash the app.
                                        if (appOpenManager.loadingDialog != null && appOpenManager.loadingDialog!!
                                                .isShowing()
                                        ) {
                                            appOpenManager.loadingDialog?.cancel()
                                        }
                                        appOpenManager.loadingDialog = null
                                    } catch (ignored: Throwable) {
                                    }

                                    try {
                                        val inflater = activity.getLayoutInflater()
                                        val dialogView =
                                            inflater.inflate(
                                                R.layout.loading_open_ads_dialog,
                                                null,
                                                false
                                            )
                                        val dialogBuilder =
                                            AlertDialog.Builder(
                                                activity,
                                                R.style.AppCompat_Progress
                                            )
                                        // Not cancelable, so back presses cannot dismiss the
                                        // loading view before endLoadingStep runs.
                                        dialogBuilder.setCancelable(false)
                                        dialogBuilder.setView(dialogView)
                                        appOpenManager.loadingDialog = dialogBuilder.create()
                                        appOpenManager.loadingDialog?.show()
                                    } catch (ignored: Throwable) {
                                    }
                                }

                                // endLoadingStep runs on the main looper 1000 ms later, even if
                                // the activity was finishing and no dialog was built.
                                mainHandler.postDelayed(endLoadingStep, 1000)

                            }
                        }
                    }
                }
            }

        }

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * While an app open ad is showing, the started activity is not recorded, so currentActivity
     * keeps the activity the ad was shown over.
     */
    override fun onActivityStarted(activity: Activity) {
        val appOpenManager = AdsManager.instance.appOpenManager
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.wrap(this)
    }
}
