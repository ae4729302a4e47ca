/*
 * Registers a Koin factory for each listed view model, so screens can request them by type instead
 * of building them. The factories that need data pull the shared Repository from the Koin graph
 * through get. A Repository definition must therefore be loaded alongside this module, or creating
 * those view models fails. The other factories take no arguments.
 */
package com.meldetix.identifier.ai.antiquesnap.di

import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.explore.ExploreViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.help.HelpViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.history.HistoryViewModel
import unnamed.HomeViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.language.LanguageViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnboardingViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.premium.PurchaseViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.privacy.PrivacyViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.profile.ProfileViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.result.ScanViewModel
import unnamed.SettingViewModel
import unnamed.SnapViewModel
import unnamed.SplashViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchViewModel
import unnamed.AdsViewModel
import unnamed.ArticleViewModel
import unnamed.CollectionDetailViewModel
import unnamed.ValueResultViewModel
import unnamed.ValueViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each viewModel entry ties its instance to the requesting Android ViewModelStore. The same object
 * is returned across configuration changes, and a fresh one is built for a new owner. The lambda
 * runs only when a screen first asks for that view model, not when the module loads.
 */
val viewModelModule: Module = module {

    // Splash ViewModel
    viewModel { SplashViewModel() }

    // Scan ViewModel
    viewModel { ScanViewModel(get<Repository>()) }

    // Home ViewModel
    viewModel { HomeViewModel(get<Repository>()) }
    // Like every Repository-backed entry, get looks up the repository when this view model is
    // created, so a missing definition shows up then rather than at startup.
    viewModel { CollectionViewModel(get<Repository>()) }

    // This one takes no dependencies, so it can be created even before any Repository is
    // resolvable.
    viewModel { OnboardingViewModel() }

    //History ViewModel
    viewModel { HistoryViewModel(get<Repository>()) }

    // Detail ViewModel
    viewModel { DetailViewModel(get<Repository>()) }

    // Camera ViewModel
    viewModel { CameraViewModel(get<Repository>()) }

    // Premium ViewModel
    viewModel { PurchaseViewModel() }

    //Profile ViewModel
    viewModel { ProfileViewModel(get<Repository>()) }

    //Language ViewModel
    viewModel { LanguageViewModel() }

    //Setting ViewModel
    viewModel { SettingViewModel() }

    //Help ViewModel
    viewModel { HelpViewModel() }

    //Privacy ViewModel
    viewModel { PrivacyViewModel() }

    //Snap ViewModel
    viewModel { SnapViewModel(get<Repository>()) }

    // Explore ViewModel
    viewModel { ExploreViewModel() }

    // Main ViewModel
    viewModel { MainViewModel(get<Repository>()) }

    // Article ViewModel
    viewModel { ArticleViewModel() }

    // Search ViewModel
    viewModel { SearchViewModel(get<Repository>()) }

    // ViewModel of the screens that only show ads (onboarding, grow us)
    viewModel { AdsViewModel() }

    // Collection detail ViewModel
    viewModel { CollectionDetailViewModel(get<Repository>()) }

    // Valuation ViewModels
    viewModel { ValueViewModel() }
    // The two valuation view models are built separately with no arguments, so this module passes
    // nothing from one to the other.
    viewModel { ValueResultViewModel() }

}
