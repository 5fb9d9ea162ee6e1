/*
 * Moshi model with no defaults, so parsing fails if any field is missing.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MusicInfo(
    val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val duration: Int,
)
