/*
 * Navigation entry points for the main menu's screens. The reward detail and challenges routes
 * also take optional fragment transition extras, which carry shared elements.
 */
package menuroutes

import androidx.navigation.fragment.FragmentNavigator

/** Routes of the main menu's entries. */
interface MenuRoutes {
    fun openAbout()
    fun openAppSettings()
    fun openDocuments()
    fun openDocumentList()
    fun openAlerts()
    fun openAlertList()
    fun openAlertsOverview()
    fun openTasks()
    fun openTaskList()
    fun openTaskOverview()
    fun openRewards()
    fun openRewardList()
    fun openRewardDetail(extras: FragmentNavigator.Extras?)
    fun openRewardHistory()
    fun openBenefits()
    fun openChallenges(extras: FragmentNavigator.Extras?)
    fun openTimeline()
    fun openCameraScan()
}
