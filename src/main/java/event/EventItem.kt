/*
 * An event entry identified only by its numeric id.
 */
package event

data class EventItem(val id: Long)
