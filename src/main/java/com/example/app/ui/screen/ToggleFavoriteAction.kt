/*
 * Click action toggling the item's favorite in the view model by its videoId.
 */
package com.example.app.ui.screen

import com.example.app.data.remote.model.MediaItem

internal class ToggleFavoriteAction(
    private val vm: FavoritesViewModel,
    private val item: MediaItem
) : Function0<Unit> {
    override fun invoke() {
        vm.toggle(item.videoId)
    }
}
