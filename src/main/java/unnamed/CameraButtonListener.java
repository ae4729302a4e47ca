/*
 * Handles two camera-screen buttons with one click listener, picking the branch from the action
 * code given at construction. Action 0 takes a picture only when the app is unlocked or the
 * matching free-trial counter is below 3. Otherwise it calls startSubscriptionIfNeeded. Any other
 * action toggles the flash when the device reports a flash and the back camera is active, then
 * reloads the flash icon. Otherwise it shows a flash-not-available message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;
import android.view.View;

import com.meldetix.identifier.ai.antiquesnap.R;
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity;
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity;
import com.meldetix.identifier.ai.antiquesnap.utils.Pref;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

public final class CameraButtonListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final CameraBinding binding;

    /**
     * 0 selects the capture branch in onClick, and any other value selects the flash branch.
     */
    public final int action;

    public CameraButtonListener(CameraActivity cameraActivity, CameraBinding cameraBinding, int action) {
        this.action = action;
        this.activity = cameraActivity;
        this.binding = cameraBinding;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CameraBinding binding = this.binding;
        CameraActivity activity = this.activity;
        switch (action) {
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                // Both checks must pass: the device must report a camera flash, and the view must
                // face the back camera.
                if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && binding.cameraView.getFacing() == Facing.BACK) {
                    CameraView cameraView = binding.cameraView;
                    Flash flash = cameraView.getFlash();
                    Flash flashOn = Flash.ON;
                    // Any state other than ON, such as AUTO, switches to ON, so repeated clicks
                    // then alternate between ON and OFF.
                    if (flash == flashOn) {
                        cameraView.setFlash(Flash.OFF);
                    } else {
                        cameraView.setFlash(flashOn);
                    }
                    activity.loadFlashIcon();
                } else {
                    ContextUtils.showMessage(activity, R.string.flash_is_not_available);
                }
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                // isValue picks which counter is checked: getFreeTrialTimes2 when false,
                // getFreeValueTrialTimes2 when true.
                boolean isValue = activity.isValue;
                CameraView cameraView = binding.cameraView;
                if (!isValue) {
                    // Example: with the app locked, a counter of 2 lets the picture be taken,
                    // while a counter of 3 calls startSubscriptionIfNeeded instead.
                    if (!(CameraSupport.isUnlocked() || Pref.instance.getFreeTrialTimes2() < 3)) {
                        BaseActivity.startSubscriptionIfNeeded(activity);
                    } else {
                        cameraView.takePicture();
                    }
                    break;
                }

                if (!(CameraSupport.isUnlocked() || Pref.instance.getFreeValueTrialTimes2() < 3)) {
                    BaseActivity.startSubscriptionIfNeeded(activity);
                } else {
                    cameraView.takePicture();

                }
                break;
            }
        }
    }
}
