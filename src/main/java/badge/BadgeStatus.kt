/*
 * Holds the badge states; SingleBadgeViewModel matches the stored "badgeStatus" string against
 * these names.
 */
package badge

enum class BadgeStatus { active, inactive }
