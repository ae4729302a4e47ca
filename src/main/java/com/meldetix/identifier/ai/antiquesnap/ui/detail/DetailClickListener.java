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
    /**
     * 0, 1 and 2 select their own buttons; any other value takes the default branch.
     */
    public final int type;
    public final DetailActivity activity;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DetailActivity this$0 = this.activity;
        switch (type) {
            case 0:
                {
                    DetailActivity.Launcher launcher = DetailActivity.launcher;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    this$0.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            case 1:
                {
                    DetailActivity.Launcher launcher = DetailActivity.launcher;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Antique antique = this$0.getAntique();
                    // With no antique loaded, the click does nothing.
                    if (antique != null) {
                        AddCollectionFragment fragment = new AddCollectionFragment();
                        Bundle bundle = new Bundle();
                        // This key has to match the one AddCollectionFragment reads its antique
                        // from.
                        bundle.putParcelable(AddCollectionFragment.MY_ANTIQUE_KEY,
                                antique);
                        fragment.setArguments(bundle);
                        // The tag lets the fragment manager find this dialog again.
                        fragment.show(this$0.getSupportFragmentManager(), "AddCollectionFragment");
                    }
                    return;
                }
            case 2:
                {
                    DetailActivity.Launcher launcher = DetailActivity.launcher;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    BaseActivity.handleAction(this$0);
                    return;
                }
            default:
                {
                    DetailActivity.Launcher launcher = DetailActivity.launcher;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The next step is handed to loadInterstitialAd rather than run here.
                    this$0.loadInterstitialAd(new OpenCameraAction(this$0));
                    return;
                }
        }
    }

    /**
     * The constructor takes the activity before the type, the reverse of the field order.
     */
    public DetailClickListener(DetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
