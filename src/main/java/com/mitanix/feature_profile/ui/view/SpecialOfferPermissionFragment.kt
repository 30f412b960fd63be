/*
 * Declares the special offer permission screen as a BaseFragment whose only own behaviour is
 * supplying its view model and navigation destination.
 */
package com.mitanix.feature_profile.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseFragment
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import databinding.FragmentSpecialOfferPermissionBinding
import destinations.ProfileDestination
import navigation.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import profile.R

/**
 * This [BaseFragment] show User's permission on Special offer.
 */
class SpecialOfferPermissionFragment :
    BaseFragment<FragmentSpecialOfferPermissionBinding>(R.layout.fragment_special_offer_permission) {

    /**
     * This [SpecialOfferPermissionViewModel] hold the BaseFragment logic and data.
     */
    override val viewModel: SpecialOfferPermissionViewModel by viewModel {
        // The arguments bundle, when present, becomes the view model's Koin parameter; without
        // arguments an empty parameter set is used.
        arguments?.let { parametersOf(it) } ?: parametersOf()
    }

    override val destination: Destination = ProfileDestination.SpecialOfferPermission
}
