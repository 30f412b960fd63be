package pollroutes

import common.ListItem

/** Routes of the polls feature. */
interface PollRoutes {
    /**
     * Opens the detail of the poll in a tapped list item.
     */
    fun openPollDetail(poll: ListItem)
}
