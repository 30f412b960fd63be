/*
 * Lists the two access screens, SettingsCard and SingleBadge.
 */
package screens

enum class AccessScreens { SettingsCard, SingleBadge }
