/*
 * Defines the one Koin module the app starts with. It provides the app-private preferences, the
 * view models of the profile and access screens, and a single AppNavigator that serves every
 * routes interface.
 */
package com.mitanix.app

import accessroutes.AccessRoutes
import android.content.Context
import app.navigation.AppNavigator
import app.navigation.DirectionRoutes
import app.navigation.NavigationRoutes
import bookingroutes.BookingRoutes
import calendarroutes.CalendarRoutes
import canteenroutes.CanteenRoutes
import chatroutes.ChatRoutes
import com.mitanix.component_access.ui.viewmodel.SettingsCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.SingleBadgeViewModel
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import dashboardroutes.DashboardRoutes
import eventroutes.EventRoutes
import forumroutes.ForumRoutes
import menuroutes.MenuRoutes
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import parkingroutes.ParkingRoutes
import pollroutes.PollRoutes
import profileroutes.ProfileRoutes
import reservationroutes.ReservationRoutes
import servicesroutes.ServicesRoutes
import supportroutes.SupportRoutes

val appModule = module {
    // One SharedPreferences file named "app" is shared by App, the view models and the access
    // library. It holds keys such as "user", "badgeStatus" and "specialOfferPermission".
    single { androidContext().getSharedPreferences("app", Context.MODE_PRIVATE) }
    // The first parameter is an optional arguments Bundle. Because of getOrNull, the view model
    // can also be built without parameters, and isDialog then falls back to false.
    viewModel { params -> ProfileViewModel(params.getOrNull(), get()) }
    viewModel { SpecialOfferPermissionViewModel(get()) }
    // binds registers this same instance under each listed interface, so injecting any routes type
    // returns the one navigator whose navController MainActivity sets.
    single { AppNavigator() } binds arrayOf(
        NavigationRoutes::class, DashboardRoutes::class, ProfileRoutes::class, CalendarRoutes::class,
        ChatRoutes::class, ServicesRoutes::class, ReservationRoutes::class, CanteenRoutes::class,
        EventRoutes::class, ForumRoutes::class, AccessRoutes::class, BookingRoutes::class,
        DirectionRoutes::class, MenuRoutes::class, ParkingRoutes::class, PollRoutes::class, SupportRoutes::class
    )
    // Takes the application context, which outlives the view model and is used to register and
    // unregister the Bluetooth receiver.
    viewModel { SettingsCardDialogViewModel(androidContext()) }
    viewModel { SingleBadgeViewModel(get()) }
}
