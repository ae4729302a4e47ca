/*
 * Routes image results into the camera activity: a captured bitmap goes straight to onImageResult,
 * while a picked image's Uri goes to startCrop.
 */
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
public final class CameraResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CameraActivity activity;

    public final void onBitmapCaptured(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null bitmap is dropped with no call into the activity.
        if (bitmap != null) {
            activity.onImageResult(bitmap);
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Uri pickedUri;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared before the result code is checked, so the flag resets even when the pick is
        // cancelled or returns no Uri.
        activity.pickInProgress = false;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent resultIntent = result.getData();
        // Either the Intent or its data can be null, and either case leaves the activity
        // untouched.
        if (resultIntent != null && (pickedUri = resultIntent.getData()) != null) {
            activity.startCrop(pickedUri);
        }
    }

    public CameraResultCallback(CameraActivity activity) {
        this.activity = activity;
    }
}
