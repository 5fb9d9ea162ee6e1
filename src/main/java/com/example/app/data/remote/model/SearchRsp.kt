/*
 * Search response body parsed by Moshi into a MediaItem list.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchRsp(
    val results: List<MediaItem>
)
