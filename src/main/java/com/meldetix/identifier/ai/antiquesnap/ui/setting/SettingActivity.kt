/*
 * Builds the settings screen: a lazily created view binding checks each required child view in a
 * fixed order, and onCreate wires the toolbar's navigation button and three cards to click
 * handlers. The binding is first created when onCreate reads it after super.onCreate, and
 * getViewBinding returns that same lazy instance. Every handler is a SettingClickAction holding
 * this activity and a distinct integer code, so one class serves all four controls. The view model
 * is resolved lazily through Koin.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.setting

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.google.android.material.card.MaterialCardView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivitySettingBinding
import unnamed.SettingClickAction
import unnamed.SettingViewModel
import androidx.viewbinding.ViewBindings

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun getViewBinding(): ActivitySettingBinding = binding

    private val viewModel by viewModel<SettingViewModel>()

    // Inflates the layout and fails if a required child view is missing.
    override val binding: ActivitySettingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // missingId is advanced just before each lookup, so it already names whichever view came
        // back null. For example, if btnShare is absent, it holds R.id.btnShare when the exception
        // below is thrown.
        var missingId = R.id.btnLanguage
        val btnLanguage = ViewBindings.findChildViewById(view, R.id.btnLanguage) as MaterialCardView?
        if (btnLanguage != null) {
            missingId = R.id.btnRate
            val btnRate = ViewBindings.findChildViewById(view, R.id.btnRate) as MaterialCardView?
            if (btnRate != null) {
                missingId = R.id.btnShare
                val btnShare = ViewBindings.findChildViewById(view, R.id.btnShare) as MaterialCardView?
                if (btnShare != null) {
                    missingId = R.id.clContent
                    // clContent and toolbar_title are only checked for presence. The binding
                    // constructor receives just the root and four views, so these two are not
                    // reachable through the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.clContent) as LinearLayoutCompat?) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.toolbar_title
                            if ((ViewBindings.findChildViewById(view, R.id.toolbar_title) as TextView?) != null) {
                                // The cast assumes the layout's root is a ConstraintLayout; any
                                // other root type throws ClassCastException here.
                                return@lazy ActivitySettingBinding(
                                    view as ConstraintLayout,
                                    btnLanguage,
                                    btnRate,
                                    btnShare,
                                    toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the integer ID into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // Codes 0 to 3 are the only thing distinguishing the four controls inside the shared
            // SettingClickAction, so changing a code changes which action that control triggers.
            toolbar.setNavigationOnClickListener(SettingClickAction(this@SettingActivity, 0))
            btnLanguage.setOnClickListener(SettingClickAction(this@SettingActivity, 1))
            btnRate.setOnClickListener(SettingClickAction(this@SettingActivity, 2))
            btnShare.setOnClickListener(SettingClickAction(this@SettingActivity, 3))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
