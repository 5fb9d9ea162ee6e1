/*
 * User record parsed by Moshi; nickname may be absent or null.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val id: String,
    val email: String,
    val nickname: String? = null
)
