/*
 * Starts one of three screens from the home fragment, always routing the start through
 * loadInterstitialAd so navigation happens only when that method invokes the callback.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.home;

import android.content.Intent;
import android.view.View;

import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the home screen; {@code type} selects which button it serves.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Checked for null at click time, not in the constructor.
     */
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    // Type 0 opens the camera with IS_VALUE_KEY false, and type 1 differs only in
                    // passing true. getContext() is read when the callback runs, not when the
                    // button is clicked.
                    fragment.loadInterstitialAd(() -> { fragment.startActivity(new Intent(fragment.getContext(), CameraActivity.class).putExtra(CameraActivity.IS_VALUE_KEY, false)); return Unit.INSTANCE; });
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    fragment.loadInterstitialAd(() -> { fragment.startActivity(new Intent(fragment.getContext(), CameraActivity.class).putExtra(CameraActivity.IS_VALUE_KEY, true)); return Unit.INSTANCE; });
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    // Every type other than 0 and 1 opens search, with no extras.
                    fragment.loadInterstitialAd(() -> { fragment.startActivity(new Intent(fragment.getContext(), SearchActivity.class)); return Unit.INSTANCE; });
                    return;
                }
        }
    }

    public HomeClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
