/*
 * Binds the special-offer switch and keeps it in step with the view model in both directions.
 * BaseFragment finds setViewModel by name and calls it right after bind.
 */
package databinding

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import profile.R

class FragmentSpecialOfferPermissionBinding(val root: View, val switchSpecialOffers: CompoundButton) {

    /** Shows the view model's permission and hands the user's changes to it. */
    fun setViewModel(viewModel: SpecialOfferPermissionViewModel) {
        // The lifecycle owner comes from the root view's tree, and the !! throws if none is set.
        // Fragment sets that owner on its view before onViewCreated, which is where BaseFragment
        // calls this method.
        viewModel.permission().observe(ViewTreeLifecycleOwner.get(root)!!) { switchSpecialOffers.isChecked = it }
        // When the observer echoes a value back, the checked state is unchanged, so this listener
        // does not fire a second time.
        switchSpecialOffers.setOnCheckedChangeListener { _, checked -> viewModel.setPermission(checked) }
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSpecialOfferPermissionBinding(view, view.findViewById(R.id.switchSpecialOffers))
    }
}
