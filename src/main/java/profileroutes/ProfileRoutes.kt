/*
 * Navigation entry points for the user's profile, account and settings screens. The profile JSON
 * route takes the profile as text, and each of the four user routes takes the user's email.
 */
package profileroutes

/** Routes of the user's profile and account. */
interface ProfileRoutes {
    fun openProfile()
    fun openProfileSummary()
    fun openProfileEdit()
    fun openProfileJson(profileJson: String)
    fun openUserAccount(userEmail: String)
    fun openUserPrompt(userEmail: String)
    fun openUserProfile(userEmail: String)
    fun openUserEmailRequest(userEmail: String)
    fun openAccount()
    fun openAccountSettings()
    fun openAccountSecurity()
    fun openChangePassword()
    fun openNotificationSettings()
    fun openPreferences()
    fun openAppearanceSettings()
    fun openSubscriptions()
    fun openLoginSettings()
}
