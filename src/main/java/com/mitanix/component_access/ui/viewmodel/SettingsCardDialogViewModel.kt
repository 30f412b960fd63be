/*
 * Exposes whether Bluetooth is on as LiveData. The LiveData listens for adapter state broadcasts
 * only while it has active observers, and it registers and unregisters the receiver on the
 * application context.
 */
package com.mitanix.component_access.ui.viewmodel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import state.SettingsState

/**
 * Whether Bluetooth, the device setting the access card needs, is on; followed while observed.
 */
class SettingsCardDialogViewModel(private val appContext: Context) : ViewModel() {

    /**
     * The receiver's registration follows onActive and onInactive, so it is registered only while
     * some screen observes the status.
     */
    private val status = object : LiveData<SettingsState.Status>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = update()
        }

        // A device without a BluetoothManager or adapter reads as OFF, the same as Bluetooth
        // switched off. Setting value needs the main thread, which is where receivers registered
        // this way are called.
        fun update() {
            val manager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            value = if (manager?.adapter?.isEnabled == true) SettingsState.Status.ON else SettingsState.Status.OFF
        }

        override fun onActive() {
            appContext.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            // Reading the state at once covers changes made while nothing was observing, such as
            // the user toggling Bluetooth in settings.
            update()
        }

        // Pairs with the registration in onActive, because unregistering a receiver that is not
        // registered throws.
        override fun onInactive() = appContext.unregisterReceiver(receiver)
    }

    fun settingStatus(): LiveData<SettingsState.Status> = status
}
