package reservation

/**
 * A reservation without a product is routed with productId 0.
 */
data class Product(val id: Long)

/** A product reservation; [product] may be missing. */
data class ProductReservationItem(val id: Long, val product: Product?)
