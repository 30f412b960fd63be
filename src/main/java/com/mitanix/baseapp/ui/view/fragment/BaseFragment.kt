package com.mitanix.baseapp.ui.view.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType
import navigation.Destination

/**
 * A screen inflated from [layoutId], whose binding [B] is created for the layout's view.
 */
abstract class BaseFragment<B : Any>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract val viewModel: ViewModel

    abstract val destination: Destination

    open val items: List<Any>? = null

    lateinit var binding: B
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as B
        // As with data binding, a binding that has a view model variable gets this screen's one.
        bindingClass.methods.firstOrNull { it.name == "setViewModel" }?.invoke(binding, viewModel)
    }
}
