/*
 * Starts the camera screen when invoked; clear-top with single-top reuses an existing camera
 * instance in the task and clears the activities above it.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.detail

import android.content.Intent
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity

internal class OpenCameraAction(private val activity: DetailActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(activity, CameraActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }
}
