/*
 * Shows a full-screen dialog of camera tips whose close and take buttons both dismiss it through
 * the overridden dismiss(), which records in Pref that the tips were shown.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.camera.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.meldetix.identifier.ai.antiquesnap.databinding.FragmentTipsBinding
import com.meldetix.identifier.ai.antiquesnap.utils.Pref

class TipsScreen : DialogFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val binding by lazy {
        FragmentTipsBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen, which is done in onStart because the
        // dialog's window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Only paths that call this method set the flag, which here are the toolbar navigation and the
     * take button.
     */
    override fun dismiss() {
        super.dismiss()

        // Remember that the tips have been shown
        Pref.hasShowTipsPref = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.btnTake.setOnClickListener {
            dismiss()
        }
    }
}
