/*
 * Thin pass-through to PublicApi; when callers omit them, trending uses limit 30 and search uses
 * page 1 with limit 20.
 */
package com.example.app.data.repository

import com.example.app.data.remote.api.PublicApi

import javax.inject.Inject

class PublicRepo @Inject constructor(private val api: PublicApi) {
    suspend fun health() = api.health()
    suspend fun trending(limit: Int = 30, offset: Int = 0) = api.trending(limit, offset)
    suspend fun search(q: String, page: Int = 1, limit: Int = 20) =
        api.search(q, page, limit)
    suspend fun config() = api.config()
}
