/*
 * Moshi model in which each field becomes an empty string when absent.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LyricsLookupRsp(
    val id: String = "",
    val title: String = "",
    val lyrics: String = "",
)
