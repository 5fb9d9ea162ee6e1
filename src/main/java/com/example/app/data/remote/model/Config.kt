package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

/**
 * The app's update info from /api/config: the latest version, its note and the APK to fetch.
 */
@JsonClass(generateAdapter = true)
data class Config(
    val latest: String = "",
    val message: String = "",
    val apkUrl: String = "",
    val forceUpdate: Boolean = false,
)
