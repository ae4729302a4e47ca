/*
 * Three-page onboarding flow in a ViewPager2 whose swiping is turned off, so pages advance only
 * through onNextClicked, reached via the ClickListener attached to the continue button.
 * currentPage is shared state: the page-change callback writes it whenever a page is selected, and
 * onNextClicked reads and increments it. On the last page, onNextClicked sets isFirstPref to false
 * and opens MainActivity for subscribed users or SubscriptionActivity otherwise, then finishes
 * this activity. The banner is re-checked each time the ads state emits.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.talreren.billing.view.SubscriptionActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityOnboardingBinding
import unnamed.AdsViewModel
import unnamed.ClickListener
import unnamed.OnBoardingPagerAdapter
import unnamed.SubscriptionStatus
import androidx.viewbinding.ViewBinding

class OnBoardingActivity : BaseActivity<ActivityOnboardingBinding>() {
    private val viewModel: AdsViewModel by viewModel()
    override val binding: ActivityOnboardingBinding by lazy {
        ActivityOnboardingBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    /**
     * Mirrors the pager position, ranging from 0 to 2 for the three pages; the hard-coded 2 in the
     * checks below assumes exactly three fragments.
     */
    private var currentPage = 0
    /**
     * Built lazily on first use, so getString runs only after the activity is created; list order
     * fixes page order 0, 1, 2.
     */
    private val pagerAdapter: OnBoardingPagerAdapter by lazy {
        val fragments = listOf(
            OnBoardingFragment.newInstance(
                R.drawable.bg_phone1,
                getString(R.string.on_boarding_title_1),
                getString(R.string.on_boarding_description_1)
            ),
            OnBoardingFragment.newInstance(
                R.drawable.bg_phone2,
                getString(R.string.on_boarding_title_2),
                getString(R.string.on_boarding_description_2)
            ),
            OnBoardingFragment.newInstance(
                R.drawable.bg_phone3,
                getString(R.string.on_boarding_title_3),
                getString(R.string.on_boarding_description_3)
            )
        )
        OnBoardingPagerAdapter(supportFragmentManager, lifecycle, fragments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected as LiveData tied to this activity's lifecycle, so banner visibility is
        // re-evaluated on each emission while the activity is active.
        viewModel.adsState.asLiveData().observe(this) {
            hideBannerIfUnavailable(binding.adsBanner)
        }



        binding.apply {
            viewPager.adapter = pagerAdapter
            // With swiping off, setCurrentItem in onNextClicked is the only way pages change.
            viewPager.isUserInputEnabled = false
            dotsIndicator.setViewPager2(viewPager)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    // Positions 0 and 1 show "next"; position 2 shows "start", the label for
                    // leaving onboarding.
                    tvContinue.text = if (position < 2) {
                        getString(R.string.next)
                    } else {
                        getString(R.string.start)
                    }
                    // Any position other than 0 or 1 falls into else and gets the third
                    // background.
                    when (position) {
                        0 -> {
                            root.setBackgroundResource(R.drawable.bg_onboard1)
                        }

                        1 -> {
                            root.setBackgroundResource(R.drawable.bg_onboard2)
                        }

                        else -> {
                            root.setBackgroundResource(R.drawable.bg_onboard3)
                        }
                    }
                }
            })
            btnContinue.setOnClickListener(ClickListener(5, this@OnBoardingActivity, binding))
        }
    }

    companion object {
        // Moves to the next page, or leaves the onboarding after the last one
        fun onNextClicked(
            context: OnBoardingActivity,
            binding: ActivityOnboardingBinding
        ) {
            // Example: at page 1, currentPage becomes 2 and the pager animates to the third page;
            // onPageSelected then sets it to 2 again, so both writes agree.
            if (context.currentPage < 2) {
                context.currentPage++
                binding.viewPager.setCurrentItem(context.currentPage, true)
            } else {
                Pref.isFirstPref = false
                // Subscribed users go straight to MainActivity; others get the subscription
                // screen, given MainActivity's class name as the createIntent argument.
                if (SubscriptionStatus.isSubscribed()) {
                    val intent = Intent(context, MainActivity::class.java)
                    context.startActivity(intent)
                } else {
                    context.startActivity(
                        SubscriptionActivity.createIntent(
                            context,
                            MainActivity::class.java.name
                        )
                    )
                }
                // Delayed finish, as in the forward path, so the next screen starts before this
                // one closes.
                context.lifecycleScope.launch {
                    delay(500)
                    context.finish()
                }
            }
        }
    }
}
