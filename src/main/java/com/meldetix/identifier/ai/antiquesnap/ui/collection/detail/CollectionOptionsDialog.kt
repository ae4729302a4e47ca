/*
 * Options dialog for one collection. onCreateDialog finds the current name and lists rename and
 * delete. A rename goes to InputDialog with onRename; a delete goes to confirmDelete with
 * onDelete. Results leave only through these two lambdas, which default to no-ops so the class
 * also has a no-argument constructor.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.meldetix.identifier.ai.antiquesnap.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.InputDialog

/**
 * The collection's options: rename (the input dialog, pre-filled with the current name) and
 * delete (after a confirmation). The same steps as the toolbar menu path in
 * CollectionActionCallback.
 */
class CollectionOptionsDialog(
    private val onRename: (String) -> Unit = {},
    private val onDelete: () -> Unit = {}
) : DialogFragment() {

    // The detail screen's own ViewModel, which knows the collection's name as last stored.
    private val viewModel: CollectionDetailViewModel by activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The name comes from the ViewModel first, then from the host activity's collection. If
        // neither is known or the host is another activity, the field starts empty.
        val currentName = viewModel.collectionName
            ?: (activity as? CollectionDetailActivity)?.collection?.name ?: ""
        val options = arrayOf(
            getString(R.string.edit_your_collection_name),
            getString(R.string.delete_collection)
        )
        return AlertDialog.Builder(context)
            .setItems(options) { _, which ->
                when (which) {
                    // Index 0 is rename; the array has two entries, so else means delete.
                    0 -> InputDialog.show(
                        context,
                        R.string.edit_your_collection_name,
                        R.string.please_enter_your_new_collection_name,
                        currentName,
                        onRename
                    )

                    else -> confirmDelete(context, onDelete)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        /** Asks before deleting; only Done runs onDelete. */
        @JvmStatic
        fun confirmDelete(context: android.content.Context, onDelete: () -> Unit) {
            // The confirmation is its own dialog on the given context, so it can be shown without
            // this fragment.
            AlertDialog.Builder(context)
                .setTitle(R.string.delete_collection)
                .setMessage(R.string.do_you_want_to_delete_this_collection)
                .setPositiveButton(R.string.done) { _, _ -> onDelete() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }
}
