/*
 * Lets the user choose between a virtual and a plastic badge in a radio group and confirms the
 * choice through the view model. The view model's badge status preselects a button. Its
 * virtual-badge list and plastic-availability flag decide which buttons are shown. Each change the
 * user makes writes the chosen type into selectedType.
 */
package com.mitanix.component_access.ui.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import badge.BadgeStatus
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.ui.viewmodel.SingleBadgeViewModel
import databinding.FragmentSingleBadgeDialogBinding
import extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.Layouts
import screens.AccessScreens
import state.BadgeState

class SingleBadgeDialogFragment :
    BaseDialogFragment<FragmentSingleBadgeDialogBinding>(Layouts.fragment_single_badge_dialog) {

    override val screenTag = AccessScreens.SingleBadge

    override val viewModel: SingleBadgeViewModel by viewModel {
        // The arguments Bundle, when present, is the view model's only injection parameter;
        // otherwise none is passed.
        arguments?.let { parametersOf(it) } ?: parametersOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        viewBinding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        viewBinding.btnBack.setOnClickListener {
            dismiss()
        }

        viewBinding.btnConfirm.setOnClickListener {
            // Dismissal is handed over as a callback, so the dialog stays open unless the view
            // model invokes it.
            viewModel.confirm {
                dismiss()
            }
        }

        viewBinding.radioGroupBadge.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun observeViewModel() {
        viewModel.badgeStatus().observe(viewLifecycleOwner) { badge ->
            when (badge) {
                // Active maps to the virtual button and inactive to the plastic one.
                BadgeStatus.active -> checkRadioButton(viewBinding.radioButtonVirtual.id)
                BadgeStatus.inactive -> checkRadioButton(viewBinding.radioButtonPlastic.id)
                else -> { /* No definido */
                }
            }
        }

        viewModel.virtualBadges().observe(viewLifecycleOwner) { settings ->
            viewBinding.radioButtonVirtual.setVisible(settings?.isNotEmpty() == true)
        }

        viewModel.plasticAvailable().observe(viewLifecycleOwner) { showRadio ->
            viewBinding.radioButtonPlastic.setVisible(showRadio!!)
        }
    }

    /**
     * The listener is removed around check() so that status-driven preselection does not write
     * back into selectedType.
     */
    private fun checkRadioButton(viewId: Int) {
        viewBinding.radioGroupBadge.apply {
            setOnCheckedChangeListener(null) // Prevenir triggers innecesarios
            check(viewId)
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * Any other id, such as -1 when the group is cleared, leaves selectedType unchanged.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, id ->
        when (id) {
            viewBinding.radioButtonVirtual.id ->
                viewModel.selectedType().value = BadgeState.Selection.Type.ACCESS

            viewBinding.radioButtonPlastic.id ->
                viewModel.selectedType().value = BadgeState.Selection.Type.PLASTIC
        }
    }
}
