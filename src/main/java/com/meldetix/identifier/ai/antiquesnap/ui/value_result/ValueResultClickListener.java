package com.meldetix.identifier.ai.antiquesnap.ui.value_result;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the value result screen; {@code type} selects which button it serves.
 */
public final class ValueResultClickListener implements View.OnClickListener {
    /**
     * Only 0 is a distinct button. Every other value, including unexpected ones, takes the
     * interstitial-ad branch.
     */
    public final int type;
    public final ValueResultActivity activity;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ValueResultActivity this$0 = this.activity;
        switch (type) {
            case 0:
                {
                    ValueResultActivity.Companion companion = ValueResultActivity.companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    ValueResultActivity.Companion companion = ValueResultActivity.companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The follow-up is handed to loadInterstitialAd rather than run directly.
                    this$0.loadInterstitialAd(() -> { this$0.getOnBackPressedDispatcher().onBackPressed(); return kotlin.Unit.INSTANCE; });
                    return;
                }
        }
    }

    public ValueResultClickListener(ValueResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
