package forum

/** The kind of a forum entry; sent as its string form. */
enum class ForumItemType { topic }

/** The kind of a forum list; sent as its string form. */
enum class ForumListType { topics }

/**
 * A forum list entry: its id and its kind.
 */
data class ForumListEntry(val id: Long, val type: ForumItemType)
