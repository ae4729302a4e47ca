/*
 * Serves four detail-screen buttons from one listener: type 0 goes back, 1 opens the
 * add-to-collection sheet for the shown antique, 2 hands off to BaseActivity.handleAction, and any
 * other value opens the camera through an interstitial ad callback.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.detail;

import android.os.Bundle;
import android.view.View;

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique;
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.collection.add.AddCollectionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the detail screen; {@code type} selects which button it serves.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Not null-checked here; each click branch checks it, so a null activity fails at click time
     * rather than at construction.
     */
    public final DetailActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Antique antique = activity.getAntique();
                    // With no antique loaded the click does nothing. Otherwise the antique is
                    // passed to the fragment as a parcelable argument under MY_ANTIQUE_KEY.
                    if (antique != null) {
                        AddCollectionFragment fragment = new AddCollectionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(AddCollectionFragment.MY_ANTIQUE_KEY,
                                antique);
                        fragment.setArguments(bundle);
                        fragment.show(activity.getSupportFragmentManager(), "AddCollectionFragment");
                    }
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    BaseActivity.handleAction(activity);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // Camera opening is handed to loadInterstitialAd as an OpenCameraAction, so it
                    // runs only when that method invokes it.
                    activity.loadInterstitialAd(new OpenCameraAction(activity));
                    return;
                }
        }
    }

    public DetailClickListener(DetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
