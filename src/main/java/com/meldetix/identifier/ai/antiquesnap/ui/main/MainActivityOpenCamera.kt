/*
 * A function object that starts CameraActivity from the given MainActivity; it is passed as the
 * callback of the camera permission check.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.main

import android.content.Intent
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity

class MainActivityOpenCamera(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, CameraActivity::class.java)
        activity.startActivity(intent)
    }
}
