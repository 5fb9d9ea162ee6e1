/*
 * Moshi response model holding only a single status string.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthRsp(val status: String)
