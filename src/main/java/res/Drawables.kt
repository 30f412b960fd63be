/*
 * Re-exports five drawable ids from profile.R as compile-time constants, usable in annotations and
 * when branches.
 */
package res

import profile.R

object Drawables {
    const val ic_close = R.drawable.ic_close
    const val ic_arrow_down = R.drawable.ic_arrow_down
    const val ic_arrow_up = R.drawable.ic_arrow_up
    const val ic_open_settings = R.drawable.ic_open_settings
    const val ic_skip = R.drawable.ic_skip
}
