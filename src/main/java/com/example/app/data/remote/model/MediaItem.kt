/*
 * Moshi model where id and title are required and other fields default to empty strings.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItem(
    val id: String,
    val title: String,
    val coverUrl: String = "",
    val artist: String = "",
    val videoId: String = "",
    val durationText: String = "",
    val type: String = "",
)
