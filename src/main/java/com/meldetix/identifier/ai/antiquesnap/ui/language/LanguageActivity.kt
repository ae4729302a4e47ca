/*
 * Lets the user pick an app language from a list and applies it. The view model's languages
 * LiveData feeds the adapter, and tapping a row stores that row's code in viewModel.selectedCode
 * and reloads the list. The apply button saves selectedCode to Pref and to shared preferences,
 * sets the default locale, updates resources, then opens the next screen and finishes this one
 * after a short delay.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.meldetix.identifier.ai.antiquesnap.databinding.ActivityLanguageBinding
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnBoardingActivity
import com.meldetix.identifier.ai.antiquesnap.utils.LocaleHelper
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    private val viewModel: LanguageViewModel by viewModel()

    override val binding: ActivityLanguageBinding by lazy {
        ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = binding

    private val adapterLanguage by lazy {
        LanguageAdapter {
            // Reloading after storing the code makes languages emit again, and the observer in
            // onCreate resubmits that list to this adapter.
            viewModel.selectedCode = it.code
            viewModel.loadLanguages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as false, so the back icon is removed unless the launching Intent
        // passed true.
        val fromSettings = intent.getBooleanExtra("com.meldetix.identifier.ai.antiquesnap.ui.language.UI_KEY", false)
        if (!fromSettings) {
            binding.toolbar.navigationIcon = null
        }

        binding.rvLanguage.adapter = adapterLanguage
        binding.toolbar.setNavigationOnClickListener {

            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnApply.setOnClickListener {
            applyLanguage()

        }

        // The emitted value is ignored; each emission only triggers the banner's availability
        // check.
        viewModel.showAds.asLiveData().observe(this) {
            binding.adsBanner.hideBannerIfUnavailable()
        }

        viewModel.languages.observe(this) { list ->
            adapterLanguage.submitList(list)
        }
        // This is called after the observer is attached, so the first list reaches the adapter.
        viewModel.loadLanguages()
    }

    fun applyLanguage() {

        val code = viewModel.selectedCode
        Pref.currentLanguage = code

        // Persist the chosen locale and apply it to this context
        val locale = Locale(code)
        val sharedPreferences = getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
        sharedPreferences.edit()
            .putString("Locale.Helper.Selected.Language", locale.language)
            .putString("Locale.Helper.Selected.Country", locale.country)
            .apply()
        Locale.setDefault(locale)
        LocaleHelper.updateResources(this, locale)

        val intent = if (Pref.isFirst) {
            Intent(this, OnBoardingActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        // finish waits 500 ms in lifecycleScope; if the activity is destroyed first, the coroutine
        // is cancelled and finish is never called.
        lifecycleScope.launch {
            delay(500)
            finish()
        }

    }

    companion object {
        const val defaultIndex = 0
    }
}
