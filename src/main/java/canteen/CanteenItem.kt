/*
 * A canteen known only by its id, so equality compares that id.
 */
package canteen

data class CanteenItem(val id: Long)
