package com.mitanix.app

import android.content.Context
import com.mitanix.component_access.ui.viewmodel.SettingsCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.SingleBadgeViewModel
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { androidContext().getSharedPreferences("app", Context.MODE_PRIVATE) }
    viewModel { params -> ProfileViewModel(params.getOrNull(), get()) }
    viewModel { SpecialOfferPermissionViewModel(get()) }
    viewModel { SettingsCardDialogViewModel(androidContext()) }
    viewModel { SingleBadgeViewModel(get()) }
}
