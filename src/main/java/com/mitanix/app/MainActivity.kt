/*
 * Hosts the project's screens in a NavHostFragment that fills the content view. It builds a graph
 * whose destination ids match those AppNavigator navigates to, then gives the controller to the
 * AppNavigator held by Koin.
 */
package com.mitanix.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.navigation.AppNavigator
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.mitanix.component_access.ui.view.fragment.SettingsCardDialogFragment
import com.mitanix.component_access.ui.view.fragment.SingleBadgeDialogFragment
import com.mitanix.feature_profile.ui.view.ProfileFragment
import com.mitanix.feature_profile.ui.view.SpecialOfferPermissionFragment
import org.koin.android.ext.android.get

/**
 * Launcher activity hosting the navigation graph of this project's screens, under the destination
 * ids that AppNavigator uses.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the host, so it is reused and a new one
        // is added only on first creation. commitNow runs the transaction at once, so the host
        // exists before its navController is read below.
        val host = supportFragmentManager.findFragmentById(android.R.id.content) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        // The graph is set again on every creation. Start destination 300 is the profile screen.
        navController.graph = navController.createGraph(startDestination = 300) {
            fragment<ProfileFragment>(300)
            fragment<SpecialOfferPermissionFragment>(308)
            // The settings card and badge screens are dialog destinations, so they are shown over
            // the current screen rather than replacing it.
            dialog<SettingsCardDialogFragment>(61)
            dialog<SingleBadgeDialogFragment>(59)
        }
        // Each recreation replaces the controller held by the shared navigator with this
        // activity's controller.
        get<AppNavigator>().navController = navController
    }
}
