package com.mitanix.library_access.domain.entity

/**
 * A card's way through the access network: Waiting, then Intermediate, then Completed.
 */
sealed class CardProcessingState(val method: AccessMethod) {
    /**
     * Every state keeps the method whose card it tracks, so hid and brivo states stay apart.
     */
    class Waiting(method: AccessMethod) : CardProcessingState(method)
    class Intermediate(method: AccessMethod) : CardProcessingState(method)
    class Completed(method: AccessMethod) : CardProcessingState(method)
}
