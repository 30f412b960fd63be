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
        binding = bindingOf(view)
        // As with data binding, a binding that has a view model variable gets this screen's one.
        binding.javaClass.methods.firstOrNull { it.name == "setViewModel" }?.invoke(binding, viewModel)
    }
}

/** The binding of [view] made by the static `bind(View)` of this screen's type argument. */
internal fun <B> Fragment.bindingOf(view: View): B {
    // The screen's direct superclass must carry the binding class as its first type argument, or
    // these casts throw.
    val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    @Suppress("UNCHECKED_CAST")
    return bindingClass.getMethod("bind", View::class.java).invoke(null, view) as B
}
