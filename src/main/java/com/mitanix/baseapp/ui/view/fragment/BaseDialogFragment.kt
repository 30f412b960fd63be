package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

/**
 * A dialog inflated from [layoutId], whose binding [B] is created for the layout's view.
 */
abstract class BaseDialogFragment<B : Any>(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    abstract val screenTag: Any

    abstract val viewModel: ViewModel

    lateinit var viewBinding: B
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound after super, once the view exists; viewBinding must not be read before
        // onViewCreated.
        viewBinding = bindingOf(view)
    }
}
