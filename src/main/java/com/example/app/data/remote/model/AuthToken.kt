/*
 * Moshi model whose expiresIn defaults to zero when the JSON omits it.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthToken(val token: String, val expiresIn: Int = 0)
