/*
 * Shows a subscription paywall. It inflates the layout by hand, checks that the views it needs are
 * present, builds the binding from them and wires the buy, privacy, terms and share actions.
 * Available products come from BillingUtils' state flow, combined with the tapped index; the
 * result feeds both the adapter and selectedProduct, which the continue button buys. Every exit
 * goes through openNextScreen: the text under the button, back, an empty product list and any
 * billing event. openNextScreen starts the activity named by the KEY_CLASS extra and finishes this
 * one. Both flows are collected in lifecycleScope, so they stop when the activity is destroyed.
 */
package com.talreren.billing.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.talreren.billing.utils.BillingUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.appcompat.app.AppCompatActivity
import unnamed.CountdownTimer
import unnamed.ProductAdapter
import unnamed.ProductItem
import unnamed.ActivitySubscriptionFreeTrialBinding
import androidx.viewbinding.ViewBindings

class SubscriptionFreeTrialActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySubscriptionFreeTrialBinding
    private val billingUtils = BillingUtils.instance
    /**
     * Holds the KEY_CLASS extra; it is null when the extra is missing, and then openNextScreen
     * only finishes.
     */
    private var className: String? = ""
    /**
     * The tap callback writes the row index into selectedIndex, which reruns the combine below;
     * the adapter holds the filtered list, so the index refers to that list.
     */
    private val productAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProductAdapter(this) { _, index ->
            selectedIndex.value = index
        }
    }

    private var selectedProduct: ProductItem? = null
    /**
     * Starts at 0, so the first available product is flagged before any tap; an index past the end
     * of the list flags nothing and leaves selectedProduct null.
     */
    private val selectedIndex = MutableStateFlow(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_subscription_free_trial, null, false)

        // Every view of the layout must be present, otherwise inflation fails with the missing id
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnContinue: MaterialButton = requireView(R.id.btnContinue)
        requireView<LinearLayout>(R.id.linearLayoutPolicy)
        requireView<LinearLayout>(R.id.llInfos)
        requireView<LinearLayout>(R.id.productContainer)
        val rvProductItems: RecyclerView = requireView(R.id.rvProductItems)
        val toolBar: MaterialToolbar = requireView(R.id.toolBar)
        val tvContinueDes: TextView = requireView(R.id.tvContinueDes)
        val tvHour: TextView = requireView(R.id.tvHour)
        val tvMinute: TextView = requireView(R.id.tvMinute)
        val tvPrivacy: TextView = requireView(R.id.tvPrivacy)
        requireView<TextView>(R.id.tvProductDes)
        val tvSecond: TextView = requireView(R.id.tvSecond)
        val tvTermOfUse: TextView = requireView(R.id.tvTermOfUse)

        // Assumes the layout root is a FrameLayout; any other root throws ClassCastException here.
        val root = view as FrameLayout
        binding = ActivitySubscriptionFreeTrialBinding(
            root, btnContinue, rvProductItems, toolBar, tvContinueDes, tvHour,
            tvMinute, tvPrivacy, tvSecond, tvTermOfUse
        )
        setContentView(root)

        className = intent.getStringExtra("KEY_CLASS")

        // State 0 is disconnected in Play Billing; the screen only warns and still loads.
        if (billingUtils.billingClient.connectionState == 0) {
            Toast.makeText(this, resources.getString(R.string.please_login_google_play_to_continue), Toast.LENGTH_LONG).show()
        }

        binding.run {
            // The terms, privacy and continue texts stay hidden for the first 2000 ms and only
            // then become visible.
            Handler(Looper.getMainLooper()).postDelayed({
                tvTermOfUse.visibility = View.VISIBLE
                tvPrivacy.visibility = View.VISIBLE
                tvContinueDes.visibility = View.VISIBLE
            }, 2000)

            tvContinueDes.setOnClickListener {
                openNextScreen()
            }
            btnContinue.setOnClickListener {
                // Does nothing when no product is flagged or the product has no productDetails.
                selectedProduct?.productDetails?.let { billingUtils.launchBillingFlow(this@SubscriptionFreeTrialActivity, it) }
            }
            tvPrivacy.setOnClickListener {
                BillingUtils.openPrivacy(this@SubscriptionFreeTrialActivity)
            }
            tvTermOfUse.setOnClickListener {
                BillingUtils.openTermOfUse(this@SubscriptionFreeTrialActivity)
            }

            rvProductItems.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = productAdapter
                isNestedScrollingEnabled = false
            }

            toolBar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_share) {
                    BillingUtils.shareApp(this@SubscriptionFreeTrialActivity)
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }

        CountdownTimer(binding.tvHour, binding.tvMinute, binding.tvSecond).start()

        // Runs again whenever the index or the product list changes. Only available products are
        // kept, and the one at the tapped index is flagged selected.
        combine(selectedIndex, billingUtils.readOnlyStateFlow) { index, products ->
            return@combine products.filter { it.isAvailable }.onEachIndexed { i, it -> it.isSelected = i == index }
        }
            .onEach {
                // With three available products and index 1, the second is flagged and stored
                // here; with one product and index 1, none is flagged and continue does nothing.
                selectedProduct = it.firstOrNull { it.isSelected }
            }
            .onEach {
                // An empty filtered list, whether there are no products or none is available,
                // leaves the paywall at once.
                if (it.isEmpty()) {
                    openNextScreen()
                } else {
                    // Replaces the whole list and redraws every row, because both the flags and
                    // the products can change on each emission.
                    productAdapter.items = it
                    productAdapter.notifyDataSetChanged()
                }
            }
            .launchIn(lifecycleScope)

        // Closes the screen on every emitted event, whatever its value.
        billingUtils.readOnlyEventFlow
            .onEach {
                openNextScreen()
            }
            .launchIn(lifecycleScope)
    }

    fun openNextScreen() {
        // A null or empty className skips the launch; finish runs in every case.
        if (className.isNullOrEmpty().not()) {
            className?.let {
                Intent().also { intent ->
                    intent.setClassName(this@SubscriptionFreeTrialActivity, it)
                    startActivity(intent)
                }
            }
        }
        finish()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Back does not simply pop this screen; it goes the same way as the skip text, opening
     * className first.
     */
    override fun onBackPressed() {
        openNextScreen()
    }

    companion object {
        /** Opens the paywall; continue buys the marked plan, the text under it and back open className. */
        fun createIntent(context: Context, className: String): Intent =
            Intent(context, SubscriptionFreeTrialActivity::class.java).putExtra("KEY_CLASS", className)
    }
}
