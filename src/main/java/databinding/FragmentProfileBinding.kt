/*
 * Binds the profile layout's views by id. BaseFragment finds the static bind method through
 * reflection, so the method must keep that name and its single View parameter.
 */
package databinding

import android.view.View
import android.widget.ImageView
import profile.R

class FragmentProfileBinding(
    val root: View,
    val profileContainer: View,
    val imgUser: ImageView,
    val userPlaceholder: View,
    val cardViewContacts: View
) {
    companion object {
        /**
         * JvmStatic puts bind on the class itself, which is what the reflective calls
         * getMethod("bind", View) and invoke(null, view) require.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileBinding(
            view,
            view.findViewById(R.id.profileContainer),
            view.findViewById(R.id.imgUser),
            view.findViewById(R.id.userPlaceholder),
            view.findViewById(R.id.cardViewContacts)
        )
    }
}
