/*
 * Logs a fragment's create, view-created and view-state-restored steps at debug level, naming the
 * fragment by its class name. Implementers inherit these defaults and may override any of them.
 */
package delegate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Reports a screen's lifecycle steps.
 */
interface FragmentLifecycleDelegate {

    fun onFragmentCreated(fragment: Fragment) {
        Timber.d("%s created", fragment.javaClass.simpleName)
    }

    fun onFragmentViewCreated(fragment: Fragment, view: View) {
        Timber.d("%s view created", fragment.javaClass.simpleName)
    }

    /**
     * The saved state is not read; the method logs on every restore, whether or not the state is
     * null.
     */
    fun onFragmentViewStateRestored(fragment: Fragment, savedInstanceState: Bundle?) {
        Timber.d("%s view state restored", fragment.javaClass.simpleName)
    }
}
