package com.meldetix.identifier.ai.antiquesnap.ui.value_result;

import android.view.View;

import unnamed.l50;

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
                    l50.f(this$0, "this$0");
                    this$0.k_2.b();
                    return;
                }
            default:
                {
                    ValueResultActivity.Companion companion = ValueResultActivity.companion;
                    l50.f(this$0, "this$0");
                    // The follow-up is handed to loadInterstitialAd rather than run directly.
                    this$0.loadInterstitialAd(new ValueResultActivity$initView$1$3$1(this$0));
                    return;
                }
        }
    }

    public ValueResultClickListener(ValueResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
