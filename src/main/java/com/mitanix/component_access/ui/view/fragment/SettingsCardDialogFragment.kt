/*
 * Shows a card that asks the user to open the settings. The card cannot be cancelled; it leaves
 * either through finishWith(this) or through sendSettingsResult. The open-settings button goes
 * straight to finishWith(this). The close icon and the later button first show a confirm dialog.
 * In that dialog, open-settings calls finishWith(this) and skip posts the "settingsCardDialog"
 * result. The arguments Bundle, when present, becomes the view model's injection parameter. A
 * more-info link toggles an extra warning block.
 */
package com.mitanix.component_access.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.ui.viewmodel.SettingsCardDialogViewModel
import databinding.FragmentSettingsCardDialogBinding
import dialog.CustomAlertDialog
import dialogs.buildAlertDialog
import extensions.sendFragmentResult
import extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.Drawables
import res.Layouts
import res.Strings
import screens.AccessScreens
import state.SettingsState

/**
 * DialogFragment que invita al usuario a abrir los ajustes y que se cierra solo
 * cuando el estado observado pasa a ON (salvo que los argumentos lo impidan).
 */
class SettingsCardDialogFragment :
    BaseDialogFragment<FragmentSettingsCardDialogBinding>(Layouts.fragment_settings_card_dialog),
    FragmentResultHost {

    override val screenTag = AccessScreens.SettingsCard

    private val settingsLauncher = createSettingsLauncher(this)
    override val backLauncher = createBackLauncher(this)
    override val exitLauncher = createExitLauncher(this)
    override val viewModel: SettingsCardDialogViewModel by viewModel {
        // A present Bundle is passed as the single Koin parameter; with no arguments an empty
        // parameter list is used.
        arguments?.let { parametersOf(it) } ?: parametersOf()
    }

    init {
        // Back presses and touches outside cannot close the dialog, so leaving it depends on the
        // listeners set up in onViewCreated.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.toolbar.navigationIcon =
            ContextCompat.getDrawable(viewBinding.toolbar.context, Drawables.ic_close)

        viewBinding.toolbar.setNavigationOnClickListener {
            // The close icon does not dismiss directly; it opens the same confirmation as the
            // later button.
            showConfirmDialog()
        }
        viewBinding.btnOpenSettings.setOnClickListener {
            finishWith(this)
        }
        viewBinding.btnLater.setOnClickListener {
            showConfirmDialog()
        }

        viewBinding.txtMoreInfo.setOnClickListener {
            // The warning image's visibility is the expanded flag: visible means expanded, so one
            // click collapses and the next expands.
            val isExpanded = viewBinding.imgWarning.visibility == View.VISIBLE

            viewBinding.imgWarning.setVisible(!isExpanded)
            viewBinding.txtTipHeader.setVisible(!isExpanded)

            viewBinding.txtTip.setText(
                if (isExpanded) Strings.settings_card_tip_collapsed else Strings.settings_card_tip_expanded
            )

            val moreInfo = viewBinding.txtMoreInfo
            // After the toggle, the arrow points up while expanded and down while collapsed.
            val drawableResId =
                if (isExpanded) Drawables.ic_arrow_down else Drawables.ic_arrow_up
            // El icono se coloca al final del texto según la dirección del layout
            moreInfo.setCompoundDrawablesWithIntrinsicBounds(
                if (moreInfo.layoutDirection == View.LAYOUT_DIRECTION_LTR) 0 else drawableResId,
                0,
                if (moreInfo.layoutDirection != View.LAYOUT_DIRECTION_LTR) 0 else drawableResId,
                0
            )
        }

        viewModel.settingStatus().observe(viewLifecycleOwner) { event ->
            if (event == SettingsState.Status.ON && arguments?.getBoolean("preventClosingDialog") != true) {
                sendSettingsResult()
            }
        }
    }

    private fun sendSettingsResult() {
        // The result is posted before dismiss() so it goes out under this key in both paths that
        // reach here: status ON and the skip button.
        sendFragmentResult(
            "settingsCardDialog",
            ""
        )
        dismiss()
    }

    private fun showConfirmDialog() {
        requireContext().buildAlertDialog(
            title = getString(Strings.settings_card_confirm_title),
            message = getString(Strings.settings_card_confirm_message),
            cancelable = false,
            positiveButton = Triple(
                getString(Strings.settings_card_confirm_open_settings),
                Drawables.ic_open_settings,
                { dialog: CustomAlertDialog? ->
                    finishWith(this)
                    // The callback receives a nullable dialog, hence the safe call before
                    // dismissing it.
                    dialog?.dismiss()
                }
            ),
            negativeButton = Triple(
                getString(Strings.settings_card_confirm_skip),
                Drawables.ic_skip,
                { dialog: CustomAlertDialog? ->
                    dialog?.dismiss()
                    // Skipping closes the confirm dialog and then posts the same result as
                    // reaching ON, which also dismisses this card.
                    sendSettingsResult()
                }
            )
        ).display()
    }

    companion object
}
