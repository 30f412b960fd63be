package common

/** A row of a list screen; [item] is the entry it shows. */
data class ListItem(val item: Any?)

/** The kind of dashboard a content block or category belongs to. */
enum class DashboardType { home }
