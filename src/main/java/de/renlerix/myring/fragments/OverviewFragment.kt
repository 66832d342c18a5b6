/*
 * Drives the home screen. It binds the layout to OverViewViewModel, shows a banner ad to
 * non-premium users, chooses the app bar menu, and routes the user either to setup or to a
 * ring-related dialog. The layout is inflated and bound in onCreateView, and onViewCreated then
 * connects the bottom sheet, menu provider, ads and the view model listener. Each onStart sets the
 * date title, logs analytics, registers with EventBus and runs the permission check and version
 * migration, while onStop unregisters. Each onResume refreshes ring data and either leaves for the
 * start screen or shows at most one dialog, while the view model calls back through the
 * OverViewContract methods.
 */
package de.renlerix.myring.fragments

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import de.renlerix.myring.Interfaces.OverViewContract
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.databinding.FragmentOverviewBinding
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.helper.event.PremiumStateEvent
import de.renlerix.myring.model.SettingsModel
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.RingDialogAction
import de.renlerix.myring.viewModels.Factories.OverViewModelFactory
import de.renlerix.myring.viewModels.OverViewViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OverviewFragment : BaseFragment(), MenuProvider, OverViewContract {

    private lateinit var binding: FragmentOverviewBinding

    /**
     * The view model is created on first use, which is the binding in onCreateView, and its
     * factory casts the host activity to OverViewActivity, so the fragment must be attached to
     * that activity by then.
     */
    private val viewViewModel: OverViewViewModel by lazy {
        ViewModelProvider(
            this,
            OverViewModelFactory(activity as OverViewActivity)
        )[OverViewViewModel::class.java]
    }

    /**
     * Stays null until setupAdHandling finds the banner, so every visibility change before that
     * does nothing.
     */
    private var mAdView: AdView? = null
    private var wasInBackground: Boolean = false

    //Analytics Firebase
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    //Bottom sheet
    private var overViewBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept so that hideBottomSheet can collapse the sheet later.
        overViewBottomSheetBehavior =
            BottomSheetBehavior.from(view.findViewById(R.id.overView_bottomSheet))
        // Because the provider is tied to the view lifecycle and the RESUMED state, the menu is
        // rebuilt on resume and picks up the current premium state.
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Non-premium users get the banner, and products are queried so the in-app screen has
        // offers to show.
        if (!InAppHandler.getInstance(view.context).isPremium()) {
            setupAdHandling()
            //try to load available products
            InAppHandler.getInstance(view.context).queryAvailableProducts()
        } else {
            //user is premium
            mAdView?.visibility = View.GONE
        }
        // Registering here lets view model callbacks such as emotionIsAdded and showInApp reach
        // this fragment.
        viewViewModel.listener = this
    }

    /**
     * Hides the bottom navigation before leaving so it doesn't show on the purchase screen.
     */
    private fun showInAppFragment() {
        overViewActivity.bottomNavigationView.visibility = View.GONE
        findNavController().navigate(R.id.action_navigation_home_to_inAppFragment)
    }

    private fun setupAdHandling() {
        //MobileAds is initialized now load ads
        if (overViewActivity.isMobileAdsInitializeCalled.get()) {
            // The banner is loaded only once the activity reports that MobileAds initialization
            // was called, and otherwise nothing happens; a later PremiumStateEvent with a false
            // state retries.
            mAdView = activity?.findViewById(R.id.overview_banner_adView)
            mAdView?.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            mAdView?.loadAd(adRequest)
        }
    }

    /**
     * Events arrive only between onStart and onStop, while registered. A true newState hides the
     * banner, and a false one sets ads up again and re-queries products.
     */
    @Subscribe
    fun customEventReceived(premiumStateEvent: PremiumStateEvent) {
        if (premiumStateEvent.newState) {
            mAdView?.visibility = View.GONE
        } else {
            setupAdHandling()
            //try to load available products
            if (context != null)
                // The context check above keeps requireContext from throwing when the event
                // arrives while the fragment is detached.
                InAppHandler.getInstance(requireContext()).queryAvailableProducts()
        }
    }

    override fun onStart() {
        super.onStart()

        // set today as title
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        // The title is today's date in the device locale's long date style.
        val time = LocalDateTime.now()
        overViewActivity.setToolBarTitle(time.format(formatter))

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OverViewPage")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "OverViewPage")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

        // Registration here is balanced by unregister in onStop, so the subscription follows the
        // visible lifecycle.
        EventBus.getDefault().register(this)

        // The permission check and version migration run only once ring data exists.
        if (viewViewModel.isRingDataAvailable) {
            val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager

            //from Android 12 on exact alarms need an extra permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                //Check for permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On API 31 and above without exact-alarm permission, the dialog is shown and
                    // the migration below is skipped until permission is granted.
                    DialogHelper.showMissingPermission(requireActivity())
                }
            } else {
                //after an update from an older version recreate the notifications
                val savedVersion = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getInt(VERSION_KEY, -1)

                // A stored value below 42 is raised to 42. For example, a stored 30 writes 42 and
                // rebuilds notifications, and the next onStart reads 42 and does nothing. A
                // missing key (-1) only writes the marker.
                if(savedVersion < 42){
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .edit().also { preferences ->
                            preferences.putInt(VERSION_KEY, 42)
                        }.apply()
                    if(savedVersion != -1){
                        updateNotificationHandling()
                    }
                }
            }
        }
    }

    private fun updateNotificationHandling() {
        // New notifications are built from the saved settings, if any exist, before the
        // WorkManager jobs tagged "notificationWorker" are cancelled.
        val settingsModel = SettingsModel(overViewActivity)
        settingsModel.getSettings()?.let {
            settingsModel.createNewNotifications(it)
        }
        WorkManager.getInstance(requireActivity())
            .cancelAllWorkByTag("notificationWorker")

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        wasInBackground = true
    }

    override fun onResume() {
        super.onResume()
        Utils.logContentEvent(requireContext(), "Overview")
        viewViewModel.updateRingData()

        // Without ring data, the bars are hidden, setup is flagged as running, and the user goes
        // to the start screen; the return skips every dialog.
        if (!viewViewModel.isRingDataAvailable) {
            overViewActivity.bottomNavigationView.visibility = View.GONE
            overViewActivity.toolBar.visibility = View.GONE
            overViewActivity.isSetupRunning = true
            findNavController().navigate(R.id.action_navigation_home_to_startScreenView)
            return
        }

        overViewActivity.isSetupRunning = false
        overViewActivity.bottomNavigationView.visibility = View.VISIBLE
        overViewActivity.toolBar.visibility = View.VISIBLE
        // null or NONE, nothing to do for the ring, lead to the rate dialog.
        val dialogAction = viewViewModel.needtoDisplayDialog()
        if(dialogAction != null){
            when (dialogAction) {
                RingDialogAction.INSERTTODAY,
                RingDialogAction.REMOVETODAY -> {
                    viewViewModel.showRingActionDialog(requireActivity(), dialogAction)
                }
                RingDialogAction.NOTREMOVED,
                RingDialogAction.NOTINSERT -> {
                    viewViewModel.showRingActionNotDone(requireActivity(), dialogAction)
                }

                RingDialogAction.INFOREMOVE,
                RingDialogAction.INFOINSERT -> {
                    viewViewModel.showMissingRingActionInfoDialog(requireActivity(), dialogAction)
                }
                else -> { //RingDialogAction.NONE
                    // Both NONE and a null action lead to the rate dialog.
                    viewViewModel.showRateDialog()
                }
            }
        }
        else{
            viewViewModel.showRateDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false for attach because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_overview,
            container,
            false
        )

        binding.viewModel = viewViewModel

        // With a lifecycle owner set, LiveData expressions in the layout update automatically.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The premium state is checked each time the menu is created, so the upgrade entry depends
        // on the current purchase status.
        if (InAppHandler.getInstance(requireContext()).isPremium()) {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate(R.menu.top_bar_main_premium, menu)
        } else {
            menuInflater.inflate(R.menu.top_bar_main, menu)
        }
    }

    /**
     * Only the upgrade item reports the click as consumed. Share starts the chooser but still
     * returns false, as do all other items.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.buy_upgrade_menu) {
            // navigate to upgrade version fragment
            findNavController().navigate(R.id.action_navigation_home_to_inAppFragment)
            return true
        }
        if (menuItem.itemId == R.id.share_menu) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                val pureString = getString(R.string.share_myring_text)
                // Inserts the app name into the share text's format placeholder.
                val finalString = String.format(pureString, getString(R.string.app_name))
                putExtra(Intent.EXTRA_TEXT, finalString)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sendIntent, null))

            // This local instance shadows the field of the same name, and the share event is
            // logged after the chooser starts.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, null)
        }
        return false
    }

    override fun emotionIsAdded(emotionState: EmotionState){
        // Each emotion gets its own "added" background, while NO falls back to the plain pressed
        // style.
        val button = binding.overViewBottomSheet.overviewAddEmotionBtn
        when (emotionState){
            EmotionState.HAPPY -> {
                button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rounded_emotion_happy_added)
            }
            EmotionState.NORMAL -> {
                button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rounded_emotion_normal_added)
            }
            EmotionState.SAD -> {
                button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rounded_emotion_sad_added)
            }
            EmotionState.NO -> {
                button.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.rounded_emotion_btn_pressed)
            }
        }
    }

    override fun showInApp() {
        showInAppFragment()
    }

    override fun showTeleClinicPage() {
        // Collapses the sheet and hides the bottom navigation before navigating, so neither stays
        // visible on the clinic page.
        hideBottomSheet()
        overViewActivity.bottomNavigationView.visibility = View.GONE
        findNavController().navigate(R.id.navigation_home_to_teleClinic)
    }

    override fun hideBottomSheet() {
        overViewBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The key under which the migration version is stored in the default shared preferences.
     */
    private val VERSION_KEY = "savedVersion"
}
