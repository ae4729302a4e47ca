package com.meldetix.identifier.ai.antiquesnap.ui.onboarding

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** ViewModel of the onboarding pages (also named unnamed.OnBoardingViewModel). */
class OnboardingViewModel : BaseViewModel()
