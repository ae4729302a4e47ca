/*
 * Shows one onboarding page. newInstance packs an image resource id, a title and a description
 * into the fragment's arguments, and onViewCreated reads them back into the image and text views.
 * Those views come from a binding that is inflated lazily and fails at once if a required child
 * view is missing.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseFragment
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentOnBoardingBinding
import unnamed.OnBoardingViewModel
import androidx.viewbinding.ViewBindings

class OnBoardingFragment : BaseFragment<FragmentOnBoardingBinding>() {

    private val viewModel: OnBoardingViewModel by viewModel()

    /**
     * Inflated once, on first access, with no parent. Each required child is looked up in turn,
     * and the first one not found stops the chain; its resource name goes into the exception.
     */
    private val _binding: FragmentOnBoardingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_on_boarding, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.ivOnBoarding
        val ivOnBoarding = ViewBindings.findChildViewById(view, R.id.ivOnBoarding) as ImageView?
        if (ivOnBoarding != null) {
            id = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView?
            if (tvDescription != null) {
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                if (tvTitle != null) {
                    return@lazy FragmentOnBoardingBinding(view as ConstraintLayout, ivOnBoarding, tvDescription, tvTitle)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Every read returns the same lazily created instance, so the base class and onViewCreated
     * share one inflated view tree.
     */
    override val binding get() = _binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.apply {
            // A missing arguments bundle or a missing key gives an empty string rather than null,
            // so the view shows blank text.
            tvTitle.text = arguments?.getString(TITLE_KEY).orEmpty()
            tvDescription.text = arguments?.getString(DES_KEY).orEmpty()

            // getInt returns 0 for an absent key, and the elvis covers a null bundle, so the image
            // id is 0 in both cases.
            Glide.with(requireContext())
                .load(arguments?.getInt(IMAGE_KEY) ?: 0)
                .into(ivOnBoarding)
        }
    }

    companion object {
        private const val TITLE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.onboarding.TITLE_KEY"
        private const val DES_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.onboarding.DES_KEY"
        private const val IMAGE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.onboarding.IMAGE_KEY"

        /**
         * The keys are private, so this is the only shown way to fill the arguments that
         * onViewCreated reads. A null title or description ends up as empty text.
         */
        fun newInstance(image: Int, title: String?, description: String?) = OnBoardingFragment().apply {
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(DES_KEY, description)
            bundle.putInt(IMAGE_KEY, image)
            arguments = bundle
        }
    }
}
