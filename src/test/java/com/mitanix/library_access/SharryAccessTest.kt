/*
 * Checks SharryAccess under Robolectric: what the app's start initialises, the user callbacks read
 * from preferences, the delayed refresh after a card state of Waiting, logging with its biometric
 * gate on actions, and behaviour before init and after destroy. The sdk property reads
 * SharryAccess.accessApiInstance, an AccessSdkApi that records started, stopped and refreshed
 * methods in plain collections the assertions compare. refreshesAfter finds the pending
 * java.util.Timer task by reflection, checks when it is due, then runs it by hand, so no test
 * waits out the real delay.
 */
package com.mitanix.library_access

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Looper.getMainLooper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mitanix.library_access.SharryAccess.logAction
import com.mitanix.library_access.SharryAccess.performAccessAction
import com.mitanix.library_access.SharryAccess.performAccessWalletAction
import com.mitanix.library_access.domain.entity.AccessAction
import com.mitanix.library_access.domain.entity.AccessConfig
import com.mitanix.library_access.domain.entity.AccessMethod.brivo
import com.mitanix.library_access.domain.entity.AccessMethod.hid
import com.mitanix.library_access.domain.entity.AccessMethod
import com.mitanix.library_access.domain.entity.CardProcessingState
import com.mitanix.library_access.domain.entity.WalletAccessAction
import com.mitanix.library_logger.entity.KibanaMessageType
import device.BiometricSupport
import java.util.TimerTask
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLog
import sdk.AccessSdkApi

@RunWith(RobolectricTestRunner::class)
class SharryAccessTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sdk get() = SharryAccess.accessApiInstance

    /**
     * Walks up the class chain to the first class declaring a field with that name and reads it
     * reflectively; firstNotNullOf throws if no class declares it.
     */
    private fun Any.field(name: String): Any? =
        generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.find { it.name == name } }
            .apply { isAccessible = true }.get(this)

    /** Posts Waiting, checks its Timer (a real thread, off Robolectric's clock) is due after [delay], runs it. */
    private fun refreshesAfter(delay: Long, liveData: MutableLiveData<CardProcessingState>, method: AccessMethod): List<String> {
        // Taken before posting, so the lower bound of the due-time window comes before the timer
        // can be scheduled.
        val before = System.currentTimeMillis()
        liveData.postValue(CardProcessingState.Waiting(method))
        shadowOf(getMainLooper()).idle()
        // Collects queued tasks from every live TimerThread. single demands exactly one
        // com.mitanix task in TimerTask's scheduled state, so none or two fail the test.
        val task = Thread.getAllStackTraces().keys.filter { it.javaClass.name == "java.util.TimerThread" }
            .flatMap { (it.field("queue")!!.field("queue") as Array<*>).filterIsInstance<TimerTask>() }
            .single { it.javaClass.name.startsWith("com.mitanix") && it.field("state") == 1 }
        // The due time minus the delay must fall between the time before posting and now. For
        // example, with a 30000 ms delay posted at 1000, the task must be due at 31000 plus at
        // most the time elapsed.
        assertTrue((task.field("nextExecutionTime") as Long) - delay in before..System.currentTimeMillis())
        assertEquals(emptyList<String>(), sdk.refreshed)
        // Cancelled first so the real timer thread cannot also fire it; run then executes it on
        // the test thread, and idling lets its main-thread posts finish.
        task.cancel()
        task.run()
        shadowOf(getMainLooper()).idle()
        // Returns a copy and clears the record, so the next call starts from an empty list.
        return sdk.refreshed.toList().also { sdk.refreshed.clear() }
    }

    @Test
    fun `the app's start starts each method, and a card state posted Waiting ends in its refresh after the delay`() {
        // The test application has already run the app's start, so init is done and both methods
        // are started.
        assertTrue(SharryAccess.isAccessInitialized)
        assertEquals(setOf("hid", "brivo"), sdk.started)
        // With no stored user both callbacks give empty strings; once the user JSON is committed
        // they return its uuid and email.
        assertEquals("" to "", SharryAccess.userUuidCallback() to SharryAccess.userEmailCallback())
        app.getSharedPreferences("app", 0).edit().putString("user", """{"uuid":"u1","email":"a@x.io"}""").commit()
        assertEquals("u1" to "a@x.io", SharryAccess.userUuidCallback() to SharryAccess.userEmailCallback())
        assertEquals(listOf("brivo"), refreshesAfter(30_000, SharryAccess.isCardActivating, brivo))
        // the app's first method is hid
        assertEquals(listOf("brivo"), refreshesAfter(30_000, SharryAccess.isCardRevoking, brivo))
    }

    @Test
    fun `logAction reaches sampleLogging and the app's callback, and actions need biometrics`() {
        // After the main looper runs, the message reaches sampleLogging as method/level: message.
        hid.logAction(LogLevel.ERROR, KibanaMessageType("door"), "no reader")
        shadowOf(getMainLooper()).idle()
        assertEquals("hid/ERROR: no reader", SharryAccess.sampleLogging.value)
        // the app's start plants the tree that takes Timber's lines to the device log
        val logs = ShadowLog.getLogs().filter { it.msg == "no reader" }.map { "${it.type} ${it.tag}" }
        // Two device-log lines carry the message: a debug line tagged with the method and level,
        // and an error line tagged with the message type's name.
        assertEquals(listOf("${Log.DEBUG} hid / ERROR", "${Log.ERROR} door"), logs)

        // Each action runs once without biometrics and once with them; only the second pass
        // reaches the SDK, so each list holds one entry.
        for (biometrics in listOf(false, true)) {
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(biometrics)
            hid.performAccessAction(AccessAction.Refresh)
            brivo.performAccessWalletAction(WalletAccessAction.Refresh)
        }
        assertEquals(listOf("hid"), sdk.refreshed)
        assertEquals(listOf("brivo"), sdk.walletRefreshed)
    }

    @Test
    // No App: nothing inits. instrumentedPackages keys a sandbox of its own: a fresh SharryAccess whatever ran before.
    @Config(application = Application::class, instrumentedPackages = ["sdk"])
    fun `before init nothing runs, revoking waits by the first method, destroy stops each method`() {
        // A fresh AccessSdkApi records nothing, so an action and a destroy before init must leave
        // all three collections empty.
        SharryAccess.accessApiInstance = AccessSdkApi()
        hid.performAccessAction(AccessAction.Refresh)
        SharryAccess.destroy()
        assertFalse(SharryAccess.isAccessInitialized)
        assertEquals("[] [] []", "${sdk.started} ${sdk.stopped} ${sdk.refreshed}")

        BiometricSupport.context = app
        // With brivo first in this config, a revoking hid card is refreshed after 15000 ms,
        // whereas the app's start gave 30000 ms in the first test.
        SharryAccess.initAccessLibrary(
            sdk, AccessConfig(listOf(brivo, hid)), { _, _, _ -> }, app.getSharedPreferences("t", 0),
            "app", "access", 0, 0, 0, 0, 0, 0, 0, { "" }, { "" }
        )
        assertEquals(listOf("hid"), refreshesAfter(15_000, SharryAccess.isCardRevoking, hid))
        SharryAccess.destroy()
        // destroy stops each configured method, and AccessSdkApi.stop moves it from started to
        // stopped.
        assertEquals(setOf("brivo", "hid"), sdk.stopped)
        assertEquals(emptySet<String>(), sdk.started)
    }
}
