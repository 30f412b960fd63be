/*
 * Guide and place entries, each identified only by a numeric id.
 */
package guide

data class GuideItem(val id: Long)

data class PlaceItem(val id: Long)
