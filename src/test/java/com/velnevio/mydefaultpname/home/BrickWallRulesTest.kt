package com.velnevio.mydefaultpname.home

import android.widget.ImageView
import com.google.gson.Gson
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.config.ConfigInfo
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules of the brick-wall home: the sticky banner pick and when the secondary menu is shown. */
@RunWith(RobolectricTestRunner::class)
class BrickWallRulesTest {

    private lateinit var home: BrickWallActivity

    @Before
    fun openHome() {
        val db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        db.daoFor(AppInfo::class.java).create(AppInfo().apply { setEventID("3101"); setClientID("77") })
        db.daoFor(AccountDetails::class.java).create(AccountDetails().apply {
            setAppEventID("3101"); setAccountEventID("3101"); setAccountID("9"); setAccountAccessLevel("Premium")
        })
        db.daoFor(ConfigInfo::class.java).create(ConfigInfo().apply { setAppEventID("3101"); setAppClientID("77") }.also {
            ConfigInfo::class.java.getDeclaredField("menusJson").apply { isAccessible = true }
                .set(it, """{"hsMenuBtns":[{"accessibilityLabel":"Settings","action":9}]}""")
        })
        l_2.G("loadedEventID", "3101")
        EventScribeApplication.clearSession()
        home = Robolectric.buildActivity(BrickWallActivity::class.java).setup().get()
    }

    private fun banner(name: String, window: String = "") =
        """{"id":0,"portImage":"$name.png","landImage":"$name.png","accessibilityLabel":"$name","chanceMult":1.0$window}"""

    private fun shown(vararg banners: String): CharSequence? {
        val grid = Gson().fromJson("""{"gridType":"Brickwall","imageBaseUrl":"img","widgetsCollection":[],
            "stickyBanners":{"settings":{"sunriseSunsetEnabled":true},"bannerCollection":[${banners.joinToString(",")}]}}""",
            HomeScreenGrid::class.java)
        home.brickwall.removeAllViews()
        BrickWallActivity.bindGrid(home, grid)
        return home.findViewById<ImageView>(R.id.sticky_banner_iv).contentDescription
    }

    /** Banners outside their sunrise-sunset window are left out; among several the one picked last is skipped. */
    @Test
    fun bannerOutsideItsWindowIsLeftOutAndTheLastPickIsSkipped() {
        val past = ""","sunrise":"1/1/2020 08:00 AM","sunset":"1/2/2020 08:00 AM""""
        assertEquals("Current", shown(banner("Expired", past), banner("Current")))
        // Two candidates: the first pick is remembered, so the next bind shows the other one.
        val first = shown(banner("A"), banner("B"))
        repeat(3) {
            val next = shown(banner("A"), banner("B"))
            assertEquals(if (first == "A") "B" else "A", next)
            val again = shown(banner("A"), banner("B"))
            assertEquals(first, again)
        }
    }

    /** A banner inside its window shows also where the device's language writes AM and PM otherwise. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "ko")
    fun bannerInsideItsWindowShowsInAnyLanguage() {
        assertEquals("Now", shown(banner("Now", ""","sunrise":"1/1/2020 08:00 AM","sunset":"1/1/2099 08:00 PM"""")))
    }

    /** A grid that hides the secondary menu leaves it hidden and is not kept for the menu's rebuilds; one that shows it is. */
    @Test
    fun secondaryMenuFollowsTheGridsHideFlag() {
        val menu = home.findViewById<android.view.View>(R.id.secondary_menu)
        home.setupSecondaryMenu(Gson().fromJson("""{"hideSecondaryMenu":true}""", HomeScreenGrid::class.java))
        assertEquals(null, home.homeScreenGrid)
        assertEquals(android.view.View.GONE, menu.visibility)
        val shown = Gson().fromJson("""{"hideSecondaryMenu":false}""", HomeScreenGrid::class.java)
        home.setupSecondaryMenu(shown)
        assertEquals(shown, home.homeScreenGrid)
        assertEquals(android.view.View.VISIBLE, menu.visibility)
    }
}
