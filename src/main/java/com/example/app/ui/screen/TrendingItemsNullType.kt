package com.example.app.ui.screen

// Default content type: no item has one.
internal object TrendingItemsNullType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
