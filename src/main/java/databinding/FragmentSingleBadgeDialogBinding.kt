/*
 * Binds the badge dialog's toolbar, buttons, radio group and its two radio buttons by id, for
 * BaseDialogFragment's reflective binding.
 */
package databinding

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import profile.R

class FragmentSingleBadgeDialogBinding(
    val root: View,
    val toolbar: Toolbar,
    val btnBack: View,
    val btnConfirm: View,
    val radioGroupBadge: RadioGroup,
    val radioButtonVirtual: RadioButton,
    val radioButtonPlastic: RadioButton
) {
    companion object {
        /**
         * JvmStatic exposes bind as a static Java method; the reflective lookup in bindingOf
         * searches for that method by name and View parameter.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSingleBadgeDialogBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.btnBack),
            view.findViewById(R.id.btnConfirm),
            view.findViewById(R.id.radioGroupBadge),
            view.findViewById(R.id.radioButtonVirtual),
            view.findViewById(R.id.radioButtonPlastic)
        )
    }
}
