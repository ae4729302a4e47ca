package com.meldetix.identifier.ai.antiquesnap.ui.result;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the result screen; {@code type} selects which button it serves.
 */
public final class ResultClickListener implements View.OnClickListener {
    /**
     * Only 0 is a distinct button. Every other value takes the interstitial-ad branch.
     */
    public final int type;
    public final ResultActivity activity;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ResultActivity this$0 = this.activity;
        switch (type) {
            case 0:
                {
                    ResultActivity.Companion companion = ResultActivity.companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    ResultActivity.Companion companion = ResultActivity.companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The follow-up is handed to loadInterstitialAd rather than run directly.
                    this$0.loadInterstitialAd(() -> { this$0.getOnBackPressedDispatcher().onBackPressed(); return kotlin.Unit.INSTANCE; });
                    return;
                }
        }
    }

    public ResultClickListener(ResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
