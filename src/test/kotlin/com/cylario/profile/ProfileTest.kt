/*
 * Checks sign-in, the account pages, the membership card, password reset and registration over
 * gated content, against a StandInServer. Each test calls open, or signedIn, which builds on open,
 * to launch a returning user and wait for the drawer menu. signedIn signs in through the server's
 * login page and then waits for the drawer header to show the user's name. The helpers find
 * resumed fragments anywhere in the fragment tree, wait for a WebView to load a URL, and read the
 * user's record straight from the server with the current token. The server's record confirms each
 * change the app saves.
 */
package com.cylario.profile

import android.app.Activity
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cylario.app.ClubApplication
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.home.MainActivity
import com.cylario.home.menuTitles
import com.cylario.home.returningUser
import com.cylario.home.standInServer
import com.cylario.profile.account.AccountFragment
import com.cylario.profile.account.reset.ResetPasswordFragment
import com.cylario.profile.single.SingleLoginFragment
import com.cylario.radio.forgetRadioManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import run.AppHost
import run.fetch
import run.submit
import standin.server.StandInServer

/** The sign-in, account and password pages, from the app's launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class ProfileTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var host: AppHost

    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        stopKoin()
        host.close()
        server.close()
    }

    /**
     * edited changes the server's JSON config before the server starts. The default leaves it as
     * it is.
     */
    private fun open(link: String? = null, edited: (JsonObject) -> Unit = {}): MainActivity {
        server = folder.standInServer(edited)
        host = returningUser(AppHost(server))
        host.launch(link)
        // Unlike the other waits in open and signedIn, this one is asserted, so a menu that never
        // fills fails here.
        assertTrue(host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true })
        return host.current as MainActivity
    }

    /**
     * Searches the activity's fragments and all their child fragments, and returns the first one
     * of type T that is resumed; null if there is none.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        fragments(activity.supportFragmentManager.fragments).firstOrNull { it is T && it.isResumed } as T?

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /**
     * Waits until the WebView exists and has loaded a URL, then finds it again to return it, since
     * the view seen in the lambda is not kept.
     */
    private fun webView(activity: Activity): WebView {
        assertTrue(host.runUntil { activity.findViewById<WebView>(com.galvimex.coreui.R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null })
        return activity.findViewById(com.galvimex.coreui.R.id.webView)
    }

    /**
     * Casts the newest dialog to the AppCompat AlertDialog; this fails if the newest dialog is of
     * any other kind.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /**
     * A getter, so each read takes the current account from ProfileRepository through Koin.
     */
    private val account get() = GlobalContext.get().get<ProfileRepository>().account

    /** The server's own record of the signed-in user. */
    private fun serverUser() = JsonParser.parseString(
        fetch("${server.baseUrl}/profile/services/oauth2/userinfo", bearer = account.value!!.token.token).third
    ).asJsonObject

    /** Signs Giulia in on the login page the profile link opens; the drawer's header then names her. */
    private fun signedIn(): MainActivity {
        val main = open("cylario://login")
        val web = webView(main)
        // The deep link opens the authorize page of the server's sign path.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("${server.baseUrl}/sign/services/oauth2/authorize/expid_enapp?"))
        submit(web, "email=giulia.verdi%40cylario.example&password=forza2026")
        assertTrue(host.runUntil { menuTitles(main).firstOrNull() == "Giulia Verdi" })
        return main
    }

    private fun openAccount(main: MainActivity): AccountFragment {
        // The drawer is opened in code, and the one-second run lets it settle before the tap.
        main.findViewById<DrawerLayout>(com.cylario.home.R.id.drawer).openDrawer(GravityCompat.START)
        host.runUntil(1_000)
        host.tap("Giulia Verdi")
        assertTrue(host.runUntil { shown<AccountFragment>(main) != null && "giulia.verdi@cylario.example" in host.texts() })
        assertTrue(host.texts().containsAll(listOf("Giulia Verdi", "Profile", "Preferences", "Membership card")))
        // the user scrolls the header away
        main.findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        host.runUntil(500)
        // shown may return null only if the fragment stopped being resumed after the wait above;
        // the !! would then fail the test.
        return shown(main)!!
    }

    @Test
    fun theProfileLinkSignsInOnTheServersPageAndTheDrawerNamesTheUser() {
        signedIn()
        assertEquals("Giulia", account.value!!.user.firstName)
    }

    @Test
    fun aWrongPasswordIsRefusedAndLeavesTheUserSignedOut() {
        val main = open()
        main.findViewById<DrawerLayout>(com.cylario.home.R.id.drawer).openDrawer(GravityCompat.START)
        host.runUntil(1_000)
        host.tap("Sign in")
        val web = webView(main)

        // submit returns null for the refused form, and no account is stored.
        assertNull(submit(web, "email=giulia.verdi%40cylario.example&password=wrong"))
        host.runUntil(500)
        assertNull(account.value)
    }

    @Test
    fun theAccountShowsTheProfileSavesGenderAndConsentsAndLogsOut() {
        val main = signedIn()
        openAccount(main)
        // down the profile's list to the personal details
        (shown<com.cylario.profile.account.profile.ProfileFragment>(main)!!.contentView.contentRecyclerView).scrollToPosition(8)
        host.runUntil(500)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("18/04/1992", "Female")))

        host.tap("Female")
        // Item 0 of the gender dialog is Male. The server then holds "M" in custom_attributes.
        latestDialog().listView.let { it.performItemClick(it, 0, 0) }
        assertTrue(host.runUntil { "Male" in host.texts() })
        assertEquals("M", serverUser().getAsJsonObject("custom_attributes")["gender"].asString)

        host.tap("Preferences")
        assertTrue(host.runUntil { main.findViewById<android.view.View?>(R.id.directMarketing)?.isShown == true })
        main.findViewById<android.view.View>(R.id.directMarketing).findViewById<android.view.View>(R.id.checkbox).performClick()
        // The checkbox is saved to the account first; the server then reports direct_marketing as
        // true.
        assertTrue(host.runUntil { account.value!!.user.directMarketing })
        assertTrue(serverUser().getAsJsonObject("custom_attributes")["direct_marketing"].asBoolean)

        host.tap("Log out")
        // Logging out clears the account, and the drawer header falls back to the sign-in entry.
        assertTrue(host.runUntil { account.value == null && menuTitles(main).firstOrNull() == "Sign in" })
    }

    @Test
    fun theMembershipCardIsLinkedShownRemovedAndBoughtOnTheWeb() {
        val main = signedIn()
        openAccount(main)
        host.tap("Membership card")
        assertTrue(host.runUntil { "Link a card" in host.texts() })

        host.tap("Link a card")
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.widget.EditText>(R.id.cardNumber).setText("CY0012345")
        dialog.findViewById<android.view.View>(R.id.add_card).performClick()
        assertTrue(host.runUntil { "CY0012345" in host.texts() })
        // The linked card is shown in the app and also stored on the server as card_id.
        assertEquals("CY0012345", serverUser().getAsJsonObject("custom_attributes")["card_id"].asString)

        host.runUntil(500)
        assertTrue(host.texts().toString(), "Remove the card" in host.texts())
        host.tap("Remove the card")
        // The positive button confirms the removal, which leaves an empty card_id on the server.
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { "Buy a card" in host.texts() })
        assertEquals("", serverUser().getAsJsonObject("custom_attributes")["card_id"].asString)

        host.tap("Buy a card")
        assertTrue(host.runUntil { "CardsRedirect" in shadowOf(webView(main)).lastLoadedUrl })
        // The page for buying a card answers with a redirect, which fetch reports as status 302.
        assertEquals(302, fetch(shadowOf(webView(main)).lastLoadedUrl).first)
    }

    @Test
    fun anEmptyCardNumberIsRefusedBeforeAnythingIsSent() {
        openAccount(signedIn())
        host.tap("Membership card")
        assertTrue(host.runUntil { "Link a card" in host.texts() })
        host.tap("Link a card")
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.add_card).performClick()
        host.runUntil(500)
        // An empty number gets the "Required" error on its field. The server's card_id stays
        // empty, so nothing reached it.
        assertEquals("Required", ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.cardNumber).error)
        assertEquals("", serverUser().getAsJsonObject("custom_attributes")["card_id"].asString)
    }

    @Test
    fun resettingThePasswordSignsOutAndOpensTheServersResetPageForTheUser() {
        val main = signedIn()
        openAccount(main)
        // The masked text is the password row; tapping it asks for confirmation before the reset.
        host.tap("••••••••")
        latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the reset signs the user out and shows the reset fragment.
        assertTrue(host.runUntil { shown<ResetPasswordFragment>(main) != null && account.value == null })
        val page = shadowOf(webView(main)).lastLoadedUrl
        assertTrue(page, page.contains("CheckPasswordResetEmail?user=giulia.verdi@cylario.example"))
        // fetch returns the body as the third value. The server's page names the signed-in user's
        // email.
        assertTrue(fetch(page).third.contains("We sent a link to giulia.verdi@cylario.example"))
    }

    @Test
    fun theSignInOverPremiumContentRegistersAndReturnsToTheContent() {
        val main = open { it.addProperty("trivia_gate_enable", true) }
        main.findViewById<DrawerLayout>(com.cylario.home.R.id.drawer).openDrawer(GravityCompat.START)
        // The drawer list is scrolled to its last item so that the Trivia entry is laid out and
        // can be tapped.
        main.findViewById<RecyclerView>(com.cylario.home.R.id.menuRecycler).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        host.runUntil(1_000)
        host.tap("Trivia")
        host.runUntil(500)
        host.tap("Register")
        assertTrue(host.runUntil { shown<SingleLoginFragment>(main) != null })
        val web = webView(main)
        // The state parameter of the registration URL refers to the trivia content that asked for
        // the sign-in.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("${server.baseUrl}/sign/s/fast-register?language=en_US&state=app_and_pc_trivia"))

        submit(web, "given_name=Ada&family_name=Rossi&email=ada%40cylario.example&password=pw")
        // The new registration signs the user in, and the app goes on to TriviaActivity.
        assertTrue(host.runUntil { host.current is com.cylario.home.trivia.TriviaActivity })
        assertEquals("Ada Rossi", account.value!!.user.fullName)
        // The login fragment is no longer resumed once the app has returned to the content.
        assertNull(shown<SingleLoginFragment>(main))
    }
}
