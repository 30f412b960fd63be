package app.navigation

import common.ListItem

/** Routes for finding one's way: map, navigation, directory, companies, guide and places. */
interface DirectionRoutes {
    fun openMap()
    fun openNavigation()
    fun openDirectory()
    fun openCompany(companyId: Long)
    fun openCompanyList()
    /**
     * Both company screens take the floor id beside the company row, not inside it.
     */
    fun openCompanyFloor(company: ListItem, floorId: Long)
    fun openCompanyDetail(company: ListItem, floorId: Long)
    fun openGuideOverview()
    fun openGuideDetail(guide: ListItem)
    fun openGuideList()
    fun openGuideSummary()
    fun openGuideItem(guideItem: ListItem)
    fun openGuideSearch()
    fun openPlaceDetail(place: ListItem)
}
