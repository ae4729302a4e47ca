/*
 * Handles the language screen's two buttons: type 0 goes back at once, and any other type applies
 * the chosen language through an interstitial ad callback.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.language;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the language screen; {@code type} selects which button it serves.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Null-checked on each click rather than at construction.
     */
    public final LanguageActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // applyLanguage runs only when loadInterstitialAd invokes the callback, not
                    // directly on click.
                    activity.loadInterstitialAd(() -> { activity.applyLanguage(); return Unit.INSTANCE; });
                    return;
                }
        }
    }

    public LanguageClickListener(LanguageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
