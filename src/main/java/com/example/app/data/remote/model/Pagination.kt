/*
 * Paging values parsed by a Moshi-generated adapter; absent keys take these defaults.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val page: Int = 1,
    val limit: Int = 20,
    val total: Int = 0,
    val offset: Int = 0
)
