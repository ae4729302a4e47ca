/*
 * Onboarding screen offering a continue and a skip button, each wired to a GrowUsClickListener
 * built with this activity and the codes 0 and 1. GotoMainListener turns each of the three ad
 * callback outcomes (failure, success, closed) into the same call to startGotoMain. That call
 * leaves onboarding by setting isFirstPref to false, opening MainActivity and finishing this
 * activity shortly afterwards.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityGrowUsBinding
import unnamed.AdCallback
import unnamed.AdsViewModel
import unnamed.GrowUsClickListener
import androidx.viewbinding.ViewBinding

class GrowUsActivity : BaseActivity<ActivityGrowUsBinding>() {
    private val viewModel: AdsViewModel by viewModel()
    /**
     * Inflated on first access, so getViewBinding and onCreate share one instance.
     */
    override val binding: ActivityGrowUsBinding by lazy {
        ActivityGrowUsBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnContinue.setOnClickListener(GrowUsClickListener(this, 0))
        binding.btnSkip.setOnClickListener(GrowUsClickListener(this, 1))
    }

    /**
     * Whatever the ad outcome, navigation still happens, so a failed ad does not strand the user
     * here.
     */
    class GotoMainListener(val activity: GrowUsActivity) : AdCallback {
        override fun onFailure(exception: Exception) {
            activity.startGotoMain()
        }

        override fun onSuccess() {
            activity.startGotoMain()
        }

        override fun onClosed() {
            activity.startGotoMain()
        }
    }

    fun startGotoMain() {
        binding.btnContinue.isEnabled = true
        // Written before MainActivity starts, so the flag is already false when the next screen
        // reads it.
        Pref.isFirstPref = false
        //Open Next Screen
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // The finish waits 500 ms so MainActivity can start first; the coroutine is cancelled if
        // this activity is destroyed before then.
        lifecycleScope.launch {
            delay(500)
            finish()
        }
    }
}
