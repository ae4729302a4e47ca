package com.meldetix.identifier.ai.antiquesnap.ui.language;

import android.view.View;

import unnamed.l50;

/**
 * Click handler for the language screen; {@code type} selects which button it serves.
 */
public final class LanguageClickListener implements View.OnClickListener {
    /**
     * Only 0 is a distinct button. Every other value takes the interstitial-ad branch.
     */
    public final int type;
    public final LanguageActivity activity;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        LanguageActivity this$0 = this.activity;
        switch (type) {
            case 0:
                {
                    int i = LanguageActivity.defaultIndex;
                    l50.f(this$0, "this$0");
                    this$0.k_2.b();
                    return;
                }
            default:
                {
                    int i = LanguageActivity.defaultIndex;
                    l50.f(this$0, "this$0");
                    // The follow-up is handed to loadInterstitialAd rather than run directly.
                    this$0.loadInterstitialAd(new LanguageActivity$initView$1$2$1(this$0));
                    return;
                }
        }
    }

    public LanguageClickListener(LanguageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
