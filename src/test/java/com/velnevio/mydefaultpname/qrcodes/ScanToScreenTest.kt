package com.velnevio.mydefaultpname.qrcodes

import android.Manifest
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.nav.Navigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.tasks.TaskData
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import com.velnevio.microscopy.R
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Scanned codes reach the screens they name. */
@RunWith(RobolectricTestRunner::class)
class ScanToScreenTest {

    private fun qr(text: String) = Result(text, null, null, BarcodeFormat.QR_CODE)

    /** A task's scan opens the task scanner; a wrong code is told, its code marks the task done and shows it. */
    @Test
    fun aScannedTaskCodeCompletesTheTask() {
        val (server, home) = BrickWallStart.open()
        server.stop(0)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // A decimal order sorts as a number: 52 at 1.5 stays after 51 at 1, though its title sorts first.
        val taskDao = DatabaseHelper.getInstance(home).daoFor(TaskData::class.java)
        taskDao.update(taskDao.queryForAll().first { it.id == "52" }.apply { order = "1.5" })
        home.startActivity(Intent(home, TaskSearchActivity::class.java))
        val taskScreen = Robolectric.buildActivity(TaskSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val tasks = taskScreen.get()
        val list = tasks.findViewById<ListView>(R.id.task_list)
        val row = list.adapter.getItem(0) as String
        assertTrue(row.startsWith("Visit booth 101"))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val wrong = BrickWallStart.next(tasks) as TaskScannerActivity
        taskScreen.pause().stop()
        wrong.handleResult(qr("https://www.event-app.example/app/tasks/scan.asp?taskID=99"))
        assertEquals("That code is not part of the hunt.", ShadowToast.getTextOfLatestToast())
        taskScreen.start().resume()
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val scanner = BrickWallStart.next(tasks) as TaskScannerActivity
        assertEquals("9001", scanner.intent.getStringExtra("accountId"))
        taskScreen.pause().stop()
        scanner.handleResult(qr("https://www.event-app.example/app/tasks/scan.asp?taskID=51"))
        assertTrue(scanner.isFinishing)
        val done = BrickWallStart.next(tasks) as TaskDisplayActivity
        assertEquals(row, (done.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString())
        val stored = DatabaseHelper.getInstance(tasks).daoFor(TaskData::class.java).queryForAll().first { it.id == "51" }
        assertEquals("1", stored.scanned)
        tasks.finish()
    }

    /** Opens the QR scanner from [home], hands it [code] and closes it. */
    private fun scan(home: android.app.Activity, code: String): SimpleScannerActivity {
        Navigator.openSimpleScanner(home)
        val scanner = Robolectric.buildActivity(SimpleScannerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        scanner.get().handleResult(qr(code))
        scanner.pause().stop().destroy()
        return scanner.get()
    }

    /** A hunt code read by the QR scanner completes its task and shows it; an unknown one is told; a login code tells it contacts the server. */
    @Test
    fun aScannedHuntCodeCompletesItsTask() {
        val (server, home) = BrickWallStart.open()
        server.stop(0)
        scan(home, "https://www.event-app.example/app/tasks/hunt.asp?shfp=ZZ9&src=qr")
        assertEquals("That code is not part of the hunt.", ShadowToast.getTextOfLatestToast())

        val scanner = scan(home, "https://www.event-app.example/app/tasks/hunt.asp?shfp=52&src=qr")
        val done = shadowOf(scanner).nextStartedActivity
        assertEquals(TaskDisplayActivity::class.java.name, done.component!!.className)
        assertEquals("52", (done.getSerializableExtra("taskExtra") as TaskData).id)
        assertEquals("1", DatabaseHelper.getInstance(home).daoFor(TaskData::class.java).queryForAll().first { it.id == "52" }.scanned)
        // A hunt code with no query parameter after it names its task too.
        assertEquals("52", (shadowOf(scan(home, "https://www.event-app.example/app/tasks/hunt.asp?shfp=52")).nextStartedActivity
            .getSerializableExtra("taskExtra") as TaskData).id)

        scan(home, "https://www.event-app.example/app/login?hermes=MEC-9001-7QX")
        assertEquals("Contacting server\u2026", ShadowToast.getTextOfLatestToast())
    }

    /** A booth code read by the QR scanner opens that booth's screen. */
    @Test
    fun aScannedBoothCodeOpensTheBooth() {
        val (server, home) = BrickWallStart.open()
        server.stop(0)
        Navigator.openSimpleScanner(home)
        val scanner = BrickWallStart.next(home) as SimpleScannerActivity
        scanner.handleResult(qr("https://www.event-app.example/app/exhibitors/booth.asp?boothID=41"))
        assertTrue(scanner.isFinishing)
        val booth = BrickWallStart.next(scanner) as BoothDisplayActivity
        assertEquals("41", booth.booth.boothID)
    }
}
