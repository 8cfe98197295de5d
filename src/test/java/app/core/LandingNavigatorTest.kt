/*
 * Checks which screen LandingNavigator.createIntent chooses for a loaded event by reading the
 * class name of the returned intent's component. The app and config rows are created once in
 * setup. Each landing() call then writes the current in-memory app, config and account objects
 * back to the database, clears the session and asks again. A test can therefore change one field
 * between calls and watch the answer move to the next screen. The account is stored with
 * createOrUpdate because setup never creates it.
 */
package app.core

import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.BasicProfileActivity
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.home.HomeActivity
import com.velnevio.mydefaultpname.login.LoginActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.tutorial.TutorialActivity
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Where a loaded event opens (the first-run routing after sign-in). */
@RunWith(RobolectricTestRunner::class)
class LandingNavigatorTest {
    /**
     * A getter, so every use calls DatabaseHelper.getInstance again instead of keeping a value
     * captured when the test object was built.
     */
    private val db get() = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
    /**
     * The app, account and config all use event ID 3101, the same value setup stores under
     * loadedEventID.
     */
    private val app = AppInfo().apply { setEventID("3101"); setClientID("77") }
    private val account = AccountDetails().apply {
        setAppEventID("3101"); setAccountID("9001"); setPrivacyConsent("1")
        setAccountFirstName("Ada"); setAccountLastName("Lindqvist"); setAccountEmail("ada@mail.example")
    }
    private val config = ConfigInfo().apply { setAppEventID("3101") }

    @Before
    fun storeEvent() {
        db.daoFor(AppInfo::class.java).create(app)
        db.daoFor(ConfigInfo::class.java).create(config)
        l_2.G("loadedEventID", "3101")
    }

    /**
     * Writes a config field that has no setter, by reflection; getDeclaredField finds only fields
     * declared on the object's own class, not inherited ones.
     */
    private fun set(target: Any, field: String, value: Any?) =
        target.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(target, value)

    private fun landing(): String {
        db.daoFor(AppInfo::class.java).update(app)
        db.daoFor(ConfigInfo::class.java).update(config)
        db.daoFor(AccountDetails::class.java).createOrUpdate(account)
        // The session is cleared after the rows are written, so each call starts from the state
        // the test has just stored.
        EventScribeApplication.clearSession()
        // The !! makes the test fail at once if the navigator returns an intent without an
        // explicit component.
        return LandingNavigator.createIntent(RuntimeEnvironment.getApplication()).component!!.className
    }

    @Test
    fun signedOutSignsInAndSignedInGoesToTheFirstUnansweredStep() {
        // loggedIn has not been set yet, so the sign-in screen comes first; each later step
        // changes one more field and expects the next screen.
        assertEquals(LoginActivity::class.java.name, landing())
        app.setLoggedIn(true)
        account.setPrivacyConsent("2026-04-02")
        assertEquals(GdprActivity::class.java.name, landing())
        account.setGdprSigned(true)
        // An empty email with GDPR signed leads to the basic profile screen; setting the
        // skippedRegistration3101 entry afterwards moves past it.
        account.setAccountEmail("")
        assertEquals(BasicProfileActivity::class.java.name, landing())
        l_2.G("skippedRegistration3101", "1")
        assertEquals(CalendarFavsSelectionActivity::class.java.name, landing())
    }

    @Test
    fun theTutorialShowsOnceThenTheHomeOfTheEventsVersion() {
        app.setLoggedIn(true)
        // Calendar sync is stored as "0" before the tutorial check; two calls with nothing changed
        // between them show the tutorial first and home second.
        db.daoFor(SettingsInfo::class.java).create(SettingsInfo().apply { setCalendarSync("0") })
        set(config, "eventJSON", "{\"tutorial\":{}}")
        assertEquals(TutorialActivity::class.java.name, landing())
        assertEquals(HomeActivity::class.java.name, landing())
        set(config, "homeScreenVersion", 2)
        assertEquals(BrickWallActivity::class.java.name, landing())
    }
}
