/*
 * Holds a caller's continuation behind a time-throttled interstitial step. showWithDelay runs the
 * callback at once when ads are off or the configured interval has not passed since lastShownTime.
 * Otherwise it stamps the time, shows a non-cancelable loading dialog if the activity is not
 * finishing, stores the callback in pendingAction and posts an IndexedRunnable to the main looper
 * one second later. finishLoading closes the dialog, resets loadingShown, then clears and runs the
 * stored continuation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.meldetix.identifier.ai.antiquesnap.R;
import com.talreren.ads.AdsManager;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class InterstitialAdManager {
    public static final Companion Companion = new Companion(0);
    public static InterstitialAdManager instance;
    public AlertDialog loadingDialog;
    public boolean loadingShown;
    /**
     * When the last ad flow began (Calendar time in ms); 0 before the first.
     */
    public long lastShownTime;
    /**
     * The continuation of the pending showWithDelay, run once the loading step ends.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> pendingAction;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    /**
     * Only null-checks context and logs a debug line when ads are allowed and interstitials are
     * enabled.
     */
    public InterstitialAdManager(Context context, String adUnitId) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (AdsManager.Companion.getInstance().canShowAds()) {
            if (AdsManager.Companion.getInstance().getEntitlements().interstitialEnabled) {
                Log.d("InterstitialAdsManager", "loadAdmobInterstitialAd: ");
            }
        }
    }

    /**
     * callback must be non-null; it is invoked directly on the ads-off and in-interval paths.
     */
    public static void showWithDelay(InterstitialAdManager interstitialAdManager, Activity activity, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!(AdsManager.Companion.getInstance().canShowAds() && AdsManager.Companion.getInstance().getEntitlements().interstitialEnabled)) {
            callback.invoke();
        } else {
            // With lastShownTime still 0 this is the whole epoch time, far above any interval, so
            // a first call normally takes the loading path.
            long elapsed = Calendar.getInstance().getTimeInMillis() - interstitialAdManager.lastShownTime;
            StringBuilder builder = new StringBuilder("delayShowInterstitial: ");
            AdSettings settings = AdsManager.Companion.getInstance().settings;
            Log.d("InterstitialAdsManager", builder.append(settings != null ? Long.valueOf(settings.getInterstitialInterval()) : null).toString());
            AdSettings settings1 = AdsManager.Companion.getInstance().settings;
            // The interval is in seconds and defaults to 30
            if (elapsed <= (settings1 != null ? (int) settings1.getInterstitialInterval() : 30) * 1000) {
                // Example: an interval of 30 gives a 30000 ms window, so a call 12000 ms after the
                // last flow runs the callback here with no dialog.
                callback.invoke();
            } else {
                // The flag and time are set before the finishing check, so the new window starts
                // even when no dialog can be shown.
                interstitialAdManager.loadingShown = true;
                interstitialAdManager.lastShownTime = Calendar.getInstance().getTimeInMillis();
                if (!activity.isFinishing()) {
                    try {
                        // An earlier dialog is cancelled and dropped first so only one is tracked;
                        // errors are swallowed so the flow goes on.
                        Dialog dialog = interstitialAdManager.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                        interstitialAdManager.loadingDialog = null;
                    } catch (Throwable e) {
                    }
                    try {
                        View view = activity.getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompat_Progress);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setView(view);
                        AlertDialog alertDialog = dialogBuilder.create();
                        interstitialAdManager.loadingDialog = alertDialog;
                        if (alertDialog != null) {
                            alertDialog.show();
                        }
                    } catch (Throwable e) {
                    }
                }
                // A later qualifying call before finishLoading overwrites this, replacing the
                // earlier continuation.
                interstitialAdManager.pendingAction = callback;
                new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(1), 1000L);
            }
        }
    }

    /**
     * Member form used by BaseActivity and BaseFragment: runs callback at once when ads are off,
     * otherwise after the loading step.
     */
    public void showWithDelay(Activity activity, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        showWithDelay(this, activity, callback);
    }

    public boolean isLoadingShown() {
        return loadingShown;
    }

    /**
     * Ends the loading step begun by showWithDelay. The ads stand-in loads no ad, so nothing is shown
     * and the pending continuation runs.
     */
    public void finishLoading() {
        // Dismiss errors are swallowed so the reset and continuation below still happen.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Throwable e) {
        }
        loadingDialog = null;
        loadingShown = false;
        // Cleared before invoking, so a continuation that starts a new showWithDelay keeps its own
        // pending action, and a repeated finishLoading does not rerun the old one.
        kotlin.jvm.functions.Function0<kotlin.Unit> action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.invoke();
        }
    }
}
