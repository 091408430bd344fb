/*
 * Splash screen that decides when and where to go next. A pending deep link skips straight to the
 * home screen. Otherwise the screen waits for SplashViewModel to emit OPEN_HOME_SCREEN, then
 * compares the installed version code with the config's update entity. That comparison leads to a
 * mandatory update dialog, an optional one, or starting MainActivity and finishing. Registering
 * the view model as a lifecycle observer ties its loading to this activity's start and stop.
 */
package com.cylario.home.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.prefs.PrefUtilsKeeper
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.UpdateAppEntity
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.utils.DeepLinkUtils
import com.cylario.core.utils.getVersionCode
import com.cylario.home.MainActivity
import com.cylario.home.R
import com.galvimex.coreui.BaseActivity
import com.galvimex.coreui.utils.extensions.nonNullObserve
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.TimeZone

class SplashActivity : BaseActivity() {

    companion object {

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }

    private val settingsRepository: SettingsRepository by inject()
    private val prefsUtils: PrefsUtils by inject()
    private val deepLinksRepository: DeepLinksRepository by inject()
    private val configProvider: ConfigProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        setFlags()

        // A deep link already held in the repository sends the user home before super.onCreate;
        // the finish() inside openHomeScreen then makes the isFinishing check below return early.
        if (deepLinksRepository.item != null) {
            openHomeScreen()
        }
        super.onCreate(savedInstanceState)
        settingsRepository.setupLanguage()
        (this.application as PrefUtilsKeeper).setPrefsUtils(prefsUtils)
        if (isFinishing) {
            return
        }

        val viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)

        // A link arriving on this launch is stored in the repository, not opened here; it is
        // handled after the splash navigates home.
        intent.dataString?.let { uri ->
            DeepLinkUtils.handleDeepLink(deepLinksRepository, uri)
        }

        setContentView(R.layout.activity_splash)
        // The caption view starts hidden in the layout state this code assumes and is shown only
        // once the device clock reaches the fixed instant built below.
        val oplusCaption = findViewById<View>(R.id.imageView4)
        val cal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Rome"))
        cal.set(2022, Calendar.JULY, 1, 1, 0, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val milisTot = System.currentTimeMillis()
        val milisOplus = cal.getTimeInMillis()
        if (milisTot >= milisOplus) {
            oplusCaption?.visibility = View.VISIBLE
        }

        // Each command leads to the version check, which reads whatever config the provider holds
        // at that moment; after a failed config load the entity may be null, which goes straight
        // home.
        viewModel.navigateLiveData.nonNullObserve(this) { command ->
            when (command) {
                SplashViewModel.Command.OPEN_HOME_SCREEN -> checkMinVersion(configProvider.config.updateAppEntity)
            }
        }
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        setFlags()
        super.onResume()
    }

    private fun setFlags() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * Outcome for installed version code v: v < minVersion gives the mandatory dialog, minVersion
     * <= v < currentVersion gives the optional one, otherwise home. With minVersion 5 and
     * currentVersion 7, v=4 is mandatory, v=6 optional, v=7 goes home.
     */
    private fun checkMinVersion(app: UpdateAppEntity?) {
        if (app == null) {
            openHomeScreen()
            return
        }
        val minimum = app.minVersion
        val version = app.currentVersion
        val currentVersion = this.getVersionCode()
        if (currentVersion < minimum) {
            // In the mandatory dialog, a successful update click leaves the splash open behind the
            // store. A failed launch or a cancel finishes the activity, so home is never reached.
            AlertDialog
                .Builder(this)
                .setMessage(R.string.ns_app_update_mandatory)
                .setPositiveButton(R.string.ns_app_update_action) { _, _ ->
                    try {
                        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.updateUrl)))
                    } catch (exception: Exception) {
                        this.finish()
                    }
                }
                .setCancelable(true)
                .setOnCancelListener {
                    this.finish()
                }
                .show()
        } else if (currentVersion < version) {
            // The optional dialog cannot be cancelled, so the user must choose; both skipping and
            // a failed URL launch continue to the home screen.
            AlertDialog
                .Builder(this)
                .setMessage(R.string.ns_app_update_available)
                .setPositiveButton(R.string.ns_app_update_action) { _, _ ->
                    try {
                        this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.updateUrl)))
                    } catch (exception: Exception) {
                        openHomeScreen()
                    }
                }
                .setNegativeButton(R.string.ns_app_update_cancel) { _, _ ->
                    openHomeScreen()
                }
                .setCancelable(false)
                .show()
        } else {
            openHomeScreen()
        }
    }

    /**
     * Finishing removes the splash from the back stack, so Back from home does not return here.
     */
    private fun openHomeScreen() {
        startActivity(MainActivity.getLaunchIntent(this))
        finish()
    }

}
