/*
 * Navigation entry points for the events feature, including one that builds a PendingIntent
 * opening an event's detail by its id.
 */
package eventroutes

import android.app.PendingIntent
import android.content.Context
import common.ListItem

/** Routes of the events feature. */
interface EventRoutes {
    fun openEvents()
    fun openEventsList()
    fun openEventItem(event: ListItem)
    fun openEventDetail(event: ListItem)
    fun openEventDetailPendingIntent(context: Context, eventItemId: Long): PendingIntent
}
