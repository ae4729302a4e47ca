package unnamed

/** The onboarding ViewModel under the name OnBoardingFragment imports. */
typealias OnBoardingViewModel = com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnboardingViewModel
