package extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sends [value] to the listeners of [key] on this fragment's manager, under that key. */
fun Fragment.sendFragmentResult(key: String, value: Any?) =
    parentFragmentManager.setFragmentResult(key, bundleOf(key to value))
