package canteenroutes

import common.ListItem

/** Routes of the canteen feature. */
interface CanteenRoutes {
    /**
     * Both canteen routes take the canteen as a list row, not by id.
     */
    fun openCanteen(canteen: ListItem)
    fun openCanteenDetail(canteen: ListItem)
}
