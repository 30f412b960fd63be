/*
 * Declares the dashboard entry points. AppModule binds it to the single AppNavigator.
 */
package dashboardroutes

import android.app.PendingIntent
import android.content.Context
import androidx.navigation.fragment.FragmentNavigator
import common.DashboardType
import common.ListItem

/** Routes of the dashboard and its items. */
interface DashboardRoutes {
    fun openOverview(extras: FragmentNavigator.Extras?)
    fun openPopupDashboard()
    fun openPopupSettings()
    /**
     * This and the two routes below need a Context because they return a PendingIntent instead of
     * navigating.
     */
    fun openDashboardPendingIntent(context: Context): PendingIntent
    fun openDashboardBackPendingIntent(context: Context): PendingIntent
    fun openDashboardWithMenuPendingIntent(context: Context): PendingIntent
    /**
     * Overloaded: this version takes the block as a list row, the next takes only its id.
     */
    fun openContentBlock(dashboardType: DashboardType, contentBlock: ListItem)
    fun openContentBlock(dashboardType: DashboardType, contentBlockId: Long)
    fun openCategory(dashboardType: DashboardType, categoryName: String)
    fun openMetrics(metrics: ListItem)
    /**
     * The only route here that accepts a null row.
     */
    fun openRetailer(item: ListItem?)
    fun openRetailerDetail(retailer: ListItem)
}
