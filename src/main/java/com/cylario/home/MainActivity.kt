/*
 * Hosts the app's navigation graph along with the chrome shared across screens. onCreate picks the
 * start screen from the view model's onboarding flag and sets up edge-to-edge insets. It also ties
 * the radio button to the player state and to dialog requests, and passes any launch deep link to
 * DeepLinkUtils. Snack and toast messages from UIMessenger are shown here. Back presses go first
 * to the visible fragment, and a shake calls ChuckManager.openChuck when that is enabled.
 */
package com.cylario.home

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cylario.core.radio.PlayerState
import com.cylario.core.utils.ChuckManager
import com.cylario.core.utils.DeepLinkUtils
import com.cylario.core.utils.UIMessenger
import com.cylario.home.radio.RadioDialogFragment
import com.cylario.home.utils.ShakeManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.galvimex.coreui.BaseActivity
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.utils.UIMessengerImpl
import com.galvimex.coreui.utils.extensions.hideKeyboard
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.urbanairship.analytics.CustomEvent
import org.koin.core.component.get

class MainActivity : BaseActivity(R.layout.activity_main) {

    /**
     * Assigned in onCreate before any observer uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fabAnimation: AnimationDrawable

    companion object {
        /**
         * Id of the channel created in getNotificationPermission; creating a channel whose id
         * already exists does not add a second one.
         */
        private const val CHANNEL_ID = "AC_MILAN"

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    private val messenger: UIMessenger = get()
    private val chuckManager: ChuckManager = get()

    private fun getMainController(): NavController {
        return findNavController(R.id.mainController)
    }

    /**
     * Takes the first child of the nav host's child fragment manager. It returns null if there is
     * none or if that child is not a BaseFragment, which leaves back handling to the default.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return supportFragmentManager.findFragmentById(R.id.mainController)?.childFragmentManager?.fragments?.firstOrNull() as? BaseFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this).get(MainActivityViewModel::class.java)

        // Runs before super.onCreate and lets content draw behind the system bars; the bottom
        // inset is then handled by the listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        fabAnimation = ContextCompat.getDrawable(this, R.drawable.ic_radio_fab) as AnimationDrawable

        subscribeMessages()

        // The graph is inflated once, and its start destination is set from the flag before
        // setGraph. Every emission of showOnboarding sets the graph again.
        val navGraph = getMainController().navInflater.inflate(R.navigation.main_graph)
        viewModel.showOnboarding.nonNullObserve(this) {
            if (it) {
                // The permission check runs only on API 23 and up. When the permission is not
                // granted, getNotificationPermission creates a channel, and does so only on API 26
                // and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        getNotificationPermission()
                    }
                }
                navGraph.setStartDestination(R.id.onboardingFragment)
            } else {
                navGraph.setStartDestination(R.id.mainFragment)
            }
            getMainController().setGraph(navGraph)
        }

        val content = findViewById<View>(android.R.id.content)

        // Keep the bottom inset as padding on the content and consume it for children
        content.setOnApplyWindowInsetsListener { _, insets ->
            val bottom = insets.systemWindowInsetBottom
            // The padding equals the bottom inset; for example, a 48px navigation bar gives 48px
            // of bottom padding. Children then receive the insets with the bottom set to 0, so
            // they do not pad for it a second time.
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottom)

            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                0
            )
        }

        val fabRadio = findViewById<FloatingActionButton>(R.id.radioFab)
        fabRadio.setOnClickListener {
            showRadioDialog()
        }
        fabRadio.setImageDrawable(fabAnimation)

        // Visibility is read from isRadioButtonVisible only when radioButtonState emits, so a
        // change in visibility alone does not update the button.
        viewModel.radioButtonState.observe(this) {
             fabRadio.isVisible = viewModel.isRadioButtonVisible.value == true

            if (it == PlayerState.STATE_PLAYING) {
                fabAnimation.start()
            } else {
                fabAnimation.stop()
            }
        }

        // The emitted value is ignored; each emission opens a new dialog.
        viewModel.showRadioDialog.observe(this) {
            showRadioDialog()
        }

        // Only the launch intent's data is handled, once per onCreate.
        intent?.data?.let {
            DeepLinkUtils.handleDeepLink(viewModel.deepLinksRepository, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the event is tracked again each time the activity returns
        // while notifications are off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            val event = CustomEvent.newBuilder("user_disabled_push_setting").build()
            event.track()
            Log.d("AirshipListener", "user_disabled_push_setting added")
        }
    }

    private fun getNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(mChannel)
        }
    }

    private fun showRadioDialog() {
        val radioDialogFragment = RadioDialogFragment()
        // Shown with an empty tag, so the tag cannot be used to find an already open dialog.
        radioDialogFragment.show(supportFragmentManager, "")
    }

    override fun onBackPressed() {
        // A null fragment and a false return both count as not consumed and fall through to the
        // default back handling.
        val backPressConsumed = (getCurrentFragment()?.onBackPressed() == true)

        if (!backPressConsumed) {
            super.onBackPressed()
        }
    }

    private fun subscribeMessages() {
        // The cast requires the injected UIMessenger to be a UIMessengerImpl; any other
        // implementation throws ClassCastException here.
        val uiMessenger = messenger as UIMessengerImpl
        val content = findViewById<View>(android.R.id.content)

        uiMessenger.snackMessage.nonNullObserve(this) {
            hideKeyboard()
            Snackbar.make(content, it, Snackbar.LENGTH_SHORT).show()
        }

        uiMessenger.toastMessage.nonNullObserve(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }

        if (chuckManager.isChuckEnabled()) {
            val action = {
                chuckManager.openChuck()
            }
            // The ShakeManager is tied to the activity lifecycle and is added only if Chuck is
            // enabled when this runs in onCreate.
            lifecycle.addObserver(ShakeManager(application, action))
        }
    }
}
