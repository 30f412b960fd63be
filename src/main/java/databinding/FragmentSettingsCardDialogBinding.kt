/*
 * Binds the settings card dialog's views by id. BaseDialogFragment builds the binding by
 * reflectively calling the static bind of its type argument.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import profile.R

/**
 * The properties are non-null, so a view id missing from the inflated layout makes bind throw
 * instead of leaving a null field.
 */
class FragmentSettingsCardDialogBinding(
    val root: View,
    val toolbar: Toolbar,
    val btnOpenSettings: View,
    val btnLater: View,
    val txtMoreInfo: TextView,
    val imgWarning: ImageView,
    val txtTipHeader: TextView,
    val txtTip: TextView
) {
    companion object {
        /**
         * JvmStatic is needed because bindingOf invokes bind with a null receiver, which works
         * only on a static method. Without it, the lookup fails at runtime when the dialog's view
         * is created.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsCardDialogBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.btnOpenSettings),
            view.findViewById(R.id.btnLater),
            view.findViewById(R.id.txtMoreInfo),
            view.findViewById(R.id.imgWarning),
            view.findViewById(R.id.txtTipHeader),
            view.findViewById(R.id.txtTip)
        )
    }
}
