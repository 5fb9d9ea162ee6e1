/*
 * Declares the general endpoints: health and config checks, paged trending and search lists, and a
 * raw stream keyed by an id query parameter rather than a path segment.
 */
package com.example.app.data.remote.api

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.Config
import com.example.app.data.remote.model.HealthRsp
import com.example.app.data.remote.model.MediaItem
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface PublicApi {
    @GET("/api/health")
    suspend fun health(): ApiResult<HealthRsp>

    @GET("/api/config")
    suspend fun config(): ApiResult<Config>

    /**
     * Paging is offset based. With the default limit of 30, the second page starts at offset 30.
     */
    @GET("/api/trending")
    suspend fun trending(@Query("limit") limit: Int = 30, @Query("offset") offset: Int = 0): ApiResult<List<MediaItem>>

    @GET("/api/search")
    suspend fun search(@Query("q") q: String, @Query("page") page: Int = 1, @Query("limit") limit: Int = 20): ApiResult<List<MediaItem>>

    @Streaming
    @GET("/api/stream")
    suspend fun stream(@Query("id") id: String): ResponseBody
}
