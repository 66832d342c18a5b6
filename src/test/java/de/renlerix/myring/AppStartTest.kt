/*
 * Checks a launch without TestApp.seed in Robolectric: the application class, the notification
 * setup, the tab bar and app bar, and that navigation starts on the setup start screen.
 */
package de.renlerix.myring

import android.Manifest
import android.app.NotificationManager
import android.view.View
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstStartShowsTheSetupStartScreen() {
        val activity = TestApp.launch().get()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApp)

        // The notification channel must exist once the activity is up, and the notification
        // permission must have been requested.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("channel18745")
        assertNotNull(channel)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomTabBarNavigation)
        // The tab order is checked item by item, so reordering the menu breaks this test.
        assertEquals(listOf(R.id.navigation_home, R.id.calendar, R.id.navigation_diary, R.id.navigation_settings),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertNotNull(activity.findViewById<View>(R.id.topAppBar))

        val navController = Navigation.findNavController(activity, R.id.my_nav_host_fragment)
        assertEquals(R.id.startScreenView, navController.currentDestination?.id)
        // On the start screen the tab bar is hidden. The screen's texts, gathered with
        // StartApp.screenTexts, include the welcome header and the free setup strings.
        assertEquals(View.GONE, tabs.visibility)
        val texts = StartApp.screenTexts(activity.window.decorView)
        assertTrue(texts.contains(activity.getString(R.string.welcome_header_text)))
        assertTrue(texts.contains(activity.getString(R.string.free_setup_text)))
    }
}
