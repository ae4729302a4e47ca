package com.meldetix.identifier.ai.antiquesnap.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import unnamed.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the picker's ActivityResult through onActivityResult and captured bitmaps through onBitmapCaptured.
 */
public final class CameraResultCallback implements ActivityResultCallback {
    public final CameraActivity activity;

    public final void onBitmapCaptured(Bitmap bitmap) {
        CameraActivity cameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
        // A null bitmap is dropped and no coroutine starts.
        if (bitmap != null) {
            CameraActivity.Companion companion = CameraActivity.companion;
            cameraActivity.onImageResult(bitmap);
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri data;
        ActivityResult result = (ActivityResult) obj;
        CameraActivity.Companion companion = CameraActivity.companion;
        CameraActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cleared before the result code is checked, so a cancelled pick still allows a new one.
        activity.pickInProgress = false;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data2 = result.getData();
        // Cropping starts only when the result is OK and the intent carries a Uri.
        if (data2 != null && (data = data2.getData()) != null) {
            activity.startCrop(data);
        }
    }

    public CameraResultCallback(CameraActivity activity) {
        this.activity = activity;
    }
}
