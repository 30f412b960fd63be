/*
 * Shows a user profile whose view model is built from the fragment arguments; on view creation the
 * fragment colors the toolbar title, clears the container background in dialog mode and observes
 * the user to load the avatar and company logo. Tapping the contacts card opens the dialer with
 * the user's current phone. Each lifecycle override calls super before forwarding to the matching
 * FragmentLifecycleDelegate method.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.baseapp.ui.view.fragment.BaseFragment
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
import databinding.FragmentProfileBinding
import delegate.FragmentLifecycleDelegate
import destinations.ProfileDestination
import image.ImageSize
import image.PlaceholderType
import image.load
import intents.showDialer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import profile.R

/**
 * This [BaseFragment] show user profile.
 */
class ProfileFragment :
    BaseFragment<FragmentProfileBinding>(R.layout.fragment_profile),
    FragmentLifecycleDelegate {

    override val items: List<Nothing>? = null

    /**
     * This [ProfileViewModel] hold the BaseFragment logic and data.
     */
    override val viewModel: ProfileViewModel by viewModel {
        // When the fragment has arguments, the whole bundle is passed to Koin as the view model's
        // parameter; otherwise an empty parameter set is used.
        arguments?.let { parametersOf(it) } ?: parametersOf()
    }

    override val destination = ProfileDestination.Profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentViewCreated(this, view)

        // The toolbar is optional in the layout; when present, expanded and collapsed titles share
        // one color.
        view.findViewById<CollapsingToolbarLayout?>(R.id.collapsingToolbar)?.let {
            val color = it.context.getColor(R.color.toolbarTitle)
            it.setExpandedTitleColor(color)
            it.setCollapsedTitleTextColor(color)
        }

        if (viewModel.isDialog) {
            binding.profileContainer.background = null
        }

        // Observed with viewLifecycleOwner so updates stop with the view; a null user passes null
        // resources to both image loads.
        viewModel.user.observe(viewLifecycleOwner) { user ->
            /** Update user avatar. */
            binding.imgUser.load(
                resource = user?.avatar,
                size = ImageSize.RESIZE,
                roundedCorner = 4F,
                ratio = 4F,
                placeholder = PlaceholderType.USER to binding.userPlaceholder,
            )

            /** Update user's company logo. */
            val companyIV = view.findViewById<ImageView>(R.id.imgCompany)!!
            // The lookup above throws if the layout has no imgCompany view; after a successful
            // load that leaves no drawable, the scale type switches to CENTER_CROP.
            companyIV.load(user?.company?.logo, ratio = 1.777_777_8F, onSuccess = {
                if (companyIV.drawable == null) {
                    companyIV.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            })
        }
        binding.cardViewContacts.setOnClickListener(::onContactCardClick)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        onFragmentViewStateRestored(this, savedInstanceState)
    }

    /**
     * This method run when user clicks on User contact button card.
     *
     * @param view the item [View] to handle click on.
     */
    private fun onContactCardClick(view: View) {
        // Reads the user at click time, so nothing happens while the user or its phone is null.
        viewModel.user.value?.phone?.let {
            requireContext().showDialer(it)
        }
    }

}
