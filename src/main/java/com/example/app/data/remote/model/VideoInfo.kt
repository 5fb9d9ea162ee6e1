/*
 * Video metadata parsed by Moshi; every field is required, with no defaults.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoInfo(
    val id: String,
    val title: String,
    val description: String,
    val duration: Int
)
