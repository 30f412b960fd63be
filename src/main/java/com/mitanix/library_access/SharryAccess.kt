/*
 * Holds the access library's global setup in one singleton. initAccessLibrary stores the SDK,
 * config, preferences, resource ids and user callbacks, then sends Initialize to each configured
 * access method. Extension functions on AccessMethod pass actions to that method's handlers, and
 * pass log lines to a LiveData event, Timber and the log callback. Four lazy card-state LiveData
 * objects move each posted Waiting state through Intermediate to Completed by themselves, then run
 * a Refresh on that state's method. destroy shuts down the handler of each configured method.
 */
package com.mitanix.library_access

import android.app.Activity
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.mitanix.library_access.domain.entity.AccessAction
import com.mitanix.library_access.domain.entity.AccessConfig
import com.mitanix.library_access.domain.entity.AccessMethod
import com.mitanix.library_access.domain.entity.CardProcessingState
import com.mitanix.library_access.domain.entity.KibanaMessageCallback
import com.mitanix.library_access.domain.entity.SingleLiveEvent
import com.mitanix.library_access.domain.entity.WalletAccessAction
import com.mitanix.library_logger.entity.KibanaMessageType
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import delay.Delays
import sdk.AccessSdkApi
import device.BiometricSupport
import timber.log.Timber
import logging.LogLevel

@Keep
object SharryAccess {

    /**
     * Backed by a notNull delegate, so reading it before initAccessLibrary (for example from
     * logAction) throws IllegalStateException.
     */
    private var logCallback: KibanaMessageCallback by Delegates.notNull()
    lateinit var accessApiInstance: AccessSdkApi
    lateinit var accessConfig: AccessConfig
    lateinit var sharedPreferences: SharedPreferences

    val userMessage = SingleLiveEvent<Any>()
    val openingEvent = SingleLiveEvent<Any>()
    val sampleLogging = SingleLiveEvent<String>()
    lateinit var appName: String
    lateinit var channelId: String
    var notificationIconDrawableRes: Int by Delegates.notNull()
    var notificationMessageRes: Int by Delegates.notNull()
    var brivoBiometricDialogTitleMessageRes: Int by Delegates.notNull()
    var brivoBiometricDialogMessageMessageRes: Int by Delegates.notNull()
    var brivoBiometricDialogDescriptionMessageRes: Int by Delegates.notNull()
    var brivoBiometricDialogCancelMessageRes: Int by Delegates.notNull()
    lateinit var activityCallback: () -> Activity?
    var openDoorStringRes: Int? = null

    /**
     * the user card pin code.
     */
    var userCardPin: String? = null
    lateinit var userUuidCallback: () -> String
    lateinit var userEmailCallback: () -> String

    /**
     * this LiveData notifies, that Virtual Card has been deactivated (success/fail) in the access network.
     */
    val isCardRevoking by lazy {
        // The first read of this lazy value reads accessConfig, so it needs initAccessLibrary to
        // have run. The delay comes from the first configured method: 30 seconds when it is hid,
        // 15 seconds otherwise. An empty methods list makes first() throw.
        createCardStateLiveData(
            (if (accessConfig.methods.first() == AccessMethod.hid) Delays.seconds(30) else Delays.seconds(
                15
            ))
        ) { cardProcessingState -> cardProcessingState.method.performAccessAction(AccessAction.Refresh) }
    }

    /**
     * this LiveData notifies, that Wallet Card has been issued (success/fail) in the access network.
     */
    val isWalletCardIssuing by lazy {
        // Waiting waits two minutes before the chain moves on. Completed then triggers a wallet
        // Refresh on that state's method.
        createCardStateLiveData(
            Delays.minutes(2)
        ) { cardProcessingState -> cardProcessingState.method.performAccessWalletAction(WalletAccessAction.Refresh) }
    }

    /**
     * this LiveData notifies, that Wallet Card has been deactivated (success/fail) in the access network.
     */
    val isWalletCardRevoking by lazy {
        createCardStateLiveData(
            Delays.seconds(30)
        ) { cardProcessingState -> cardProcessingState.method.performAccessWalletAction(WalletAccessAction.Refresh) }
    }

    /**
     * this LiveData notifies, that Virtual Card has been activated (success/fail) in the access network.
     */
    val isCardActivating by lazy {
        createCardStateLiveData(
            Delays.seconds(30)
        ) { cardProcessingState -> cardProcessingState.method.performAccessAction(AccessAction.Refresh) }
    }

    /**
     * Must run before any other member that reads the lateinit or notNull fields, or those reads
     * throw.
     */
    fun initAccessLibrary(
        accessSdkApi: AccessSdkApi,
        accessConfig: AccessConfig,
        logCallback: KibanaMessageCallback,
        sharedPreferences: SharedPreferences,
        appName: String,
        channelId: String,
        notificationIconDrawableRes: Int,
        openDoorStringRes: Int,
        notificationMessageRes: Int,
        brivoBiometricDialogTitleMessageRes: Int,
        brivoBiometricDialogMessageMessageRes: Int,
        brivoBiometricDialogDescriptionMessageRes: Int,
        brivoBiometricDialogCancelMessageRes: Int,
        userUuidCallback: () -> String,
        userEmailCallback: () -> String
    ) {
        this.logCallback = logCallback
        this.accessConfig = accessConfig
        this.accessApiInstance = accessSdkApi
        this.sharedPreferences = sharedPreferences
        this.userUuidCallback = userUuidCallback
        this.userEmailCallback = userEmailCallback
        this.appName = appName
        this.channelId = channelId
        this.notificationIconDrawableRes = notificationIconDrawableRes
        this.notificationMessageRes = notificationMessageRes
        this.brivoBiometricDialogTitleMessageRes = brivoBiometricDialogTitleMessageRes
        this.brivoBiometricDialogMessageMessageRes = brivoBiometricDialogMessageMessageRes
        this.brivoBiometricDialogDescriptionMessageRes = brivoBiometricDialogDescriptionMessageRes
        this.brivoBiometricDialogCancelMessageRes = brivoBiometricDialogCancelMessageRes
        this.openDoorStringRes = openDoorStringRes

        // Initialize goes through performAccessAction, so it is skipped for every method when
        // biometric support is unavailable.
        accessConfig.methods.forEach { accessMethod ->
            accessMethod.performAccessAction(AccessAction.Initialize)
        }
    }

    fun AccessMethod.logAction(
        logLevel: LogLevel,
        kibanaMessage: KibanaMessageType,
        logMessage: String,
    ) {
        // postValue allows calls from any thread. The text looks like "name/LEVEL: message".
        sampleLogging.postValue("$name/${logLevel.name}: $logMessage")

        Timber.tag("$name / ${logLevel.name}").d(logMessage)

        this@SharryAccess.logCallback.log(logLevel, kibanaMessage, logMessage)
    }

    fun AccessMethod.performAccessAction(accessAction: AccessAction) {
        // When any check fails, the action is dropped with no error or log.
        if (::accessConfig.isInitialized && ::accessApiInstance.isInitialized && BiometricSupport.isAvailable()) {
            accessAction.action(accessHandler)
        }
    }

    fun destroy() {
        // Does nothing when initAccessLibrary has not run.
        if (::accessConfig.isInitialized) {
            accessConfig.methods.forEach { accessMethod ->
                accessMethod.accessHandler.destroy()
            }
        }
    }

    /**
     * Turns true once initAccessLibrary has set accessConfig, and stays true after destroy.
     */
    val isAccessInitialized: Boolean
        get() = ::accessConfig.isInitialized

    // region = Add the listener to check the card action status

    private fun createCardStateLiveData(
        timeDelay: Long,
        finalEvent: (CardProcessingState) -> Unit,
    ): MutableLiveData<CardProcessingState> {
        // The observer is attached as soon as the LiveData is created, so the state chain runs
        // even when nothing else observes it.
        return MutableLiveData<CardProcessingState>().also { liveData ->
            liveData.observeForever { state ->
                when (state) {
                    is CardProcessingState.Waiting -> {
                        // Each Waiting value starts its own Timer thread. Two Waiting posts in a
                        // row therefore schedule two Intermediate posts.
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                liveData.postValue(CardProcessingState.Intermediate(state.method))
                                // Cancelling after the single run ends the timer's background
                                // thread.
                                timer.cancel()
                            }
                        }, timeDelay)
                    }

                    is CardProcessingState.Intermediate -> {
                        // Posts Completed right away, so observers see Waiting, then Intermediate,
                        // then Completed on later main-thread passes.
                        liveData.postValue(CardProcessingState.Completed(state.method))
                    }

                    is CardProcessingState.Completed -> {
                        // For example, isCardActivating goes Waiting, then Intermediate after 30
                        // seconds, then Completed, and then runs AccessAction.Refresh on that
                        // state's method.
                        finalEvent(state)
                    }
                }

            }
        }
    }

    /**
     * Uses the same checks as performAccessAction but runs the action on walletAccessHandler
     * instead of accessHandler.
     */
    fun AccessMethod.performAccessWalletAction(accessAction: WalletAccessAction) {
        if (::accessConfig.isInitialized && ::accessApiInstance.isInitialized && BiometricSupport.isAvailable()) {
            accessAction.action(walletAccessHandler)
        }
    }



}
