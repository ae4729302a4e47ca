/*
 * Activity helpers for sharing text via the chooser, putting keyboard-dismiss touch listeners on a
 * whole view tree, showing an alert dialog, running the Play in-app review flow and cancelling a
 * dialog kept in one top-level property. The review runs in two asynchronous steps, request then
 * launch, and the listener hears only of a successful launch. Every SearchActivity shares that one
 * dialog property.
 */
package com.meldetix.identifier.ai.antiquesnap.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.fragment.app.FragmentActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AppCompatActivity
import unnamed.KeyboardDismissTouchListener
import unnamed.ReviewListener
import unnamed.ReviewSuccessListener

/** Shares a text through the chooser: [title] as subject and chooser title, then [body] under it. */
fun Activity.shareTitled(title: String, body: CharSequence?) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, title + "\n\n" + body)
    startActivity(Intent.createChooser(intent, title))
}

@SuppressLint("ClickableViewAccessibility")
fun Activity.setTouchListenerRecursively(view: View) {
    // Search views keep whatever touch listener they have; their children are still visited below.
    if (view !is SearchView) {
        view.setOnTouchListener(KeyboardDismissTouchListener(this))
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            setTouchListenerRecursively(child)
        }
    }
}

fun FragmentActivity.showAlertDialog(
    title: String,
    message: String,
    positiveText: String, positiveClickListener: DialogInterface.OnClickListener?,
    negativeText: String, negativeClickListener: DialogInterface.OnClickListener?
) {
    // Showing a dialog for a finishing activity can fail with a bad window token, so nothing is
    // shown then.
    if (!isFinishing) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)

        // An empty label leaves that button out; two empty labels give a dialog with no buttons.
        if (positiveText.isNotEmpty()) {
            builder.setPositiveButton(positiveText, positiveClickListener)
        }

        if (negativeText.isNotEmpty()) {
            builder.setNegativeButton(negativeText, negativeClickListener)
        }

        builder.show()
    }
}

fun AppCompatActivity.showInAppReview(listener: ReviewListener?) {
    val manager = ReviewManagerFactory.create(this)
    val flow = manager.requestReviewFlow()
    // If the request fails nothing is launched and the listener is never called.
    flow.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            manager.launchReviewFlow(this, task.result)
                .addOnSuccessListener(ReviewSuccessListener(InAppReviewCallback(listener)))
        }
    }
}

/**
 * Another name for [showInAppReview].
 */
fun AppCompatActivity.requestInAppReview(listener: ReviewListener?) = showInAppReview(listener)

var dialog: AppCompatAlertDialog? = null

fun SearchActivity.dismissDialog() {
    // runCatching swallows any exception; if cancel throws, the property is not cleared.
    runCatching {
        if (dialog?.isShowing == true) {
            dialog?.cancel()
        }
        dialog = null
    }
}
