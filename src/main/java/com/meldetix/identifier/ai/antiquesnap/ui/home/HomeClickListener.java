package com.meldetix.identifier.ai.antiquesnap.ui.home;

import android.view.View;

import unnamed.l50;

/**
 * Click handler for the home screen; {@code type} selects which button it serves.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their own buttons, and any other value takes the default branch. Each branch
     * hands a different follow-up to loadInterstitialAd.
     */
    public final int type;
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        HomeFragment this$0 = this.fragment;
        switch (type) {
            case 0:
                {
                    int i = HomeFragment.DEFAULT_INDEX;
                    l50.f(this$0, "this$0");
                    this$0.loadInterstitialAd(new HomeFragment$initView$1$2$1(this$0));
                    return;
                }
            case 1:
                {
                    int i = HomeFragment.DEFAULT_INDEX;
                    l50.f(this$0, "this$0");
                    this$0.loadInterstitialAd(new HomeFragment$initView$1$3$1(this$0));
                    return;
                }
            default:
                {
                    int i = HomeFragment.DEFAULT_INDEX;
                    l50.f(this$0, "this$0");
                    this$0.loadInterstitialAd(new HomeFragment$initView$1$4$1(this$0));
                    return;
                }
        }
    }

    /**
     * The constructor takes the fragment before the type.
     */
    public HomeClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
