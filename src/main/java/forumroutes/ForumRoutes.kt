/*
 * Navigation entry points for the forum and news screens. Some take no arguments, some take a
 * tapped list item, and the detail routes take an item type and id; one of them builds a
 * PendingIntent instead of navigating. A forum list is opened with a type that may be null.
 */
package forumroutes

import android.app.PendingIntent
import android.content.Context
import common.ListItem
import forum.ForumItemType
import forum.ForumListType

/** Routes of the forum and news feature. */
interface ForumRoutes {
    fun openForum()
    fun openForumOverview()
    fun openForumTopics()
    fun openForumSettings()
    fun openForumDetail(forumItemType: ForumItemType, forumItemId: Long)
    fun openForumDetailPendingIntent(context: Context, forumItemType: ForumItemType, forumItemId: Long): PendingIntent
    fun openForumItem(forum: ListItem)
    fun openForumListItem(forumListItem: ListItem)
    fun openForumList(type: ForumListType?)
    fun openNewsFeed()
    fun openNewsSearch()
    fun openNewsArchive()
}
