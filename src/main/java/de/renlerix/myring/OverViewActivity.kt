/*
 * Hosts the bottom-tab navigation and toolbar, and asks for a notification-related permission at
 * launch. On Android 13 and later that is the runtime POST_NOTIFICATIONS permission; earlier
 * versions use ACCESS_NOTIFICATION_POLICY. For users who are not premium, it runs the User
 * Messaging Platform consent flow, and once ads may be requested it records that in an atomic
 * flag. It also serves as the color picker listener and writes each chosen color to shared
 * preferences. isActive tracks whether the activity is between onStart and onStop.
 */
package de.renlerix.myring

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.InAppHandler
import java.util.concurrent.atomic.AtomicBoolean

class OverViewActivity : AppCompatActivity(), ColorPickerDialogListener {
    /**
     * Both lazy lookups must first be read after setContentView, because lazy caches whatever the
     * first findViewById returns.
     */
    internal val bottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.bottomTabBarNavigation)
    }
    internal val toolBar by lazy {
        findViewById<MaterialToolbar>(R.id.topAppBar)
    }
    private lateinit var consentInformation: ConsentInformation
    /**
     * Set to true in onStart and to false in onStop, so it is true only while the activity is
     * visible.
     */
    public var isActive = false
    internal var isSetupRunning = false
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Becomes true the first time initializeMobileAds runs while consent allows ad requests; later
     * calls see it and return.
     */
    internal var isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Firebase is initialized here because the consent and permission callbacks below log
        // through Crashlytics.
        FirebaseApp.initializeApp(applicationContext)
        setContentView(R.layout.activity_over_view)
        val navController = Navigation.findNavController(this, R.id.my_nav_host_fragment)
        NavigationUI.setupWithNavController(bottomNavigationView, navController)
        // Android 13 and later use the activity-result launcher; older versions fall back to the
        // classic requestPermissions call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askForNotificationPermission()
        } else {
            checkPermission(
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                1234894
            )
        }
        toolBar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolBar)

        // Premium users skip the consent flow entirely, so consentInformation stays uninitialized
        // and initializeMobileAds must not be called for them.
        if (!InAppHandler.getInstance(this).isPremium()) {
            checkConsentInformation()
        }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    internal fun setToolBarTitle(newTitle: String) {
        toolBar.title = newTitle
    }

    private fun checkConsentInformation() {
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update is asynchronous. On success the form is shown if required: a form error is
        // only logged, and no error leads to initializeMobileAds. A failed update is only logged.
        consentInformation.requestConsentInfoUpdate(this, params, {
            // The consent information state was updated.
            // You are now ready to check if a form is available.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this@OverViewActivity) { formError ->
                if (formError != null) {
                    // Consent gathering failed.
                    FirebaseCrashlytics.getInstance()
                        .log(
                            String.format(
                                "Consent information error with code %d and message: %s",
                                formError.getErrorCode(),
                                formError.getMessage()
                            )
                        )
                } else {
                    // Consent has been gathered.
                    initializeMobileAds()
                }
            }
        }, { requestConsentError ->
            // Consent gathering failed.
            FirebaseCrashlytics.getInstance()
                .log(
                    String.format(
                        "Consent information error with code %d and message: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage()
                    )
                )
        })

        // This check runs immediately, using consent stored from an earlier session, so a
        // returning user who already consented does not wait for the asynchronous update.
        if (consentInformation.canRequestAds()) {
            initializeMobileAds()
        }
    }

    private fun initializeMobileAds() {
        if (consentInformation.canRequestAds() && isMobileAdsInitializeCalled.get()) {
            return
        } else if (consentInformation.canRequestAds()) {
            isMobileAdsInitializeCalled.set(true)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun askForNotificationPermission() {
        // registerForActivityResult must be called before the activity reaches STARTED. That holds
        // because this method is only reached from onCreate.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
            { permission ->
                for (singlePermission in permission) {
                    if (singlePermission.value) {  // When Permission is accepted
                        FirebaseCrashlytics.getInstance()
                            .log(String.format("Permission for %s was accepted.", singlePermission.key))

                    } else {  // When Permission is denied
                        showNotificationPermissionDeniedDialog()
                    }
                }
            }
        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
        )

    }

    private fun checkPermission(permission: String, requestCode: Int) {
        // The system request is made only while the permission is denied; an already granted
        // permission causes no prompt.
        if (ContextCompat.checkSelfPermission(this@OverViewActivity, permission) == PackageManager.PERMISSION_DENIED) {

            // Requesting the permission
            ActivityCompat.requestPermissions(this@OverViewActivity, arrayOf(permission), requestCode)
        }
    }

    private fun showNotificationPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this@OverViewActivity)
        builder.setTitle("Notification Permission")
        builder.setMessage(getString(R.string.Missing_ExcatAlarm_Permission_Dialog_Message))
        builder.setPositiveButton(getString(R.string.title_settings)) { dialog, which ->
            dialog.dismiss()
            // Opens this app's system details screen so the user can turn notifications on by
            // hand. NEW_TASK launches it as a separate task.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this@OverViewActivity.startActivity(intent)
        }
        builder.setNeutralButton(getString(R.string.ok_text)) { dialog, which: Int ->
            dialog.dismiss()
        }
        builder.show()
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // Both colors live in the same preferences file. INSERTCOLORDIALOGID selects the insert
        // key, and any other dialogId writes the remove key. apply saves asynchronously.
        val sharedPref = getSharedPreferences(Constants.CALENDARSHAREDPREFERENCEKEY, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        if (dialogId == Constants.INSERTCOLORDIALOGID) {
            editor.putInt(Constants.INSERTCOLOR_KEY, color)
        } else {
            editor.putInt(Constants.REMOVECOLOR_KEY, color)
        }
        editor.apply()
    }

    /**
     * Dismissing without choosing a color stores nothing, so the previously saved colors remain.
     */
    override fun onDialogDismissed(dialogId: Int) {
    }
}
