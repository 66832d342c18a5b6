/*
 * Subscription purchase screen. On creation it repurposes the host activity's toolbar with a back
 * arrow and hides the bottom navigation, then binds the layout to its view model. The month and
 * year buttons each start a purchase flow through the InAppHandler singleton. Between onStart and
 * onStop it listens on the default EventBus: loaded products fill the button prices, and a premium
 * state of true closes the screen. The menu action runs a subscription restore, navigating up on
 * success or showing an info dialog otherwise.
 */
package de.renlerix.myring.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.renlerix.myring.R
import de.renlerix.myring.databinding.FragmentInAppBinding
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.RestoreSubscriptionListener
import de.renlerix.myring.helper.event.InAppProductsLoaded
import de.renlerix.myring.helper.event.PremiumStateEvent
import de.renlerix.myring.model.enums.InAppType
import de.renlerix.myring.viewModels.InAppViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.runOnUiThread

class InAppFragment : BaseFragment(), MenuProvider {
    private lateinit var inAppBinding: FragmentInAppBinding
    private val inAppViewModel: InAppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists and changes the shared activity toolbar; the navigation
        // icon set here is cleared again in onDestroyView.
        overViewActivity.apply {
            setToolBarTitle(getString(R.string.InApp_View_Title))
            bottomNavigationView.visibility = View.GONE
            toolBar.setNavigationIcon(R.drawable.ic_back)

            toolBar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inAppBinding = FragmentInAppBinding.inflate(inflater, container, false)
        inAppBinding.viewModel = inAppViewModel
        // A lifecycle owner lets the binding observe LiveData exposed by the view model; without
        // one, bound LiveData values would not refresh the views.
        inAppBinding.lifecycleOwner = this
        return inAppBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to the view lifecycle at RESUMED adds the menu only while the view is
        // resumed and removes it automatically when the view is destroyed.
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        inAppBinding.buyMonthAboBtn.setOnClickListener {
            InAppHandler.getInstance(it.context).startPurchaseFlow(InAppType.MONTH, requireActivity())
        }

        inAppBinding.buyYearAboBtn.setOnClickListener {
            InAppHandler.getInstance(it.context).startPurchaseFlow(InAppType.YEAR, requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()

        // With no cached subscription details a query is started, and the titles are set later by
        // inAppProductsLoadedReceived; an InAppProductsLoaded event posted before register() below
        // would not reach this fragment.
        if (InAppHandler.getInstance(requireContext()).availableSubscriptions.isEmpty()) {
            InAppHandler.getInstance(requireContext()).queryAvailableProducts(true)
        } else {
            setButtonTitles()
        }
        // Registration here is paired with unregister in onStop; EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        overViewActivity.toolBar.navigationIcon = null
    }

    private fun setButtonTitles() {
        // Products are matched by exact id; if none matches, the button keeps its layout text. The
        // price comes from the first offer's first pricing phase, and the !! throws if
        // subscriptionOfferDetails is null.
        InAppHandler.getInstance(requireContext()).availableSubscriptions.firstOrNull { it.productId == "de.renlerix.mypill.month" }?.let { monthDetails ->

            inAppBinding.buyMonthAboBtn.text =
                String.format(getString(R.string.InApp_View_Month_Btn_Title),monthDetails.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice)
        }

        InAppHandler.getInstance(requireContext()).availableSubscriptions.firstOrNull { it.productId == "de.renlerix.mypill.year" }?.let { yearDetails ->

            inAppBinding.buyYearAboBtn.text =
                String.format(getString(R.string.InApp_View_Year_Btn_Title),yearDetails.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun customEventReceived(premiumStateEvent: PremiumStateEvent) {
        // Only a transition to premium leaves the screen; false is ignored.
        if (premiumStateEvent.newState) {
            findNavController().popBackStack()
        }
    }

    @Subscribe
    fun inAppProductsLoadedReceived(inAppProductsLoaded: InAppProductsLoaded) {
        setButtonTitles()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.inapp_menu, menu)
    }


    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // run executes the block immediately with the scope as receiver; no coroutine is launched,
        // so restoreSubscription is simply called synchronously here.
        lifecycleScope.run {
            InAppHandler.getInstance(requireContext()).restoreSubscription(object: RestoreSubscriptionListener {
                // The result may arrive off the main thread, so navigation and the dialog are both
                // posted through runOnUiThread.
                override fun restoreResult(successful: Boolean) {
                    if (successful) {
                        requireContext().runOnUiThread {
                            findNavController().navigateUp()
                        }
                    } else {
                        requireContext().runOnUiThread {
                            DialogHelper.showInfoDialog(requireContext(),
                                this@runOnUiThread.getString(R.string.restore_subscription_text),
                                this@runOnUiThread.getString(R.string.no_subscription_found_message))
                        }
                    }
                }
            })
        }
        // Any selected item triggers a restore because menuItem is never checked, and returning
        // false reports the item as not consumed.
        return false
    }


}
