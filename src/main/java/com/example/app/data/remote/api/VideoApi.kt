/*
 * Declares the video endpoints. They cover search by query and page, a trending list capped by
 * limit (default 20), info per video id, and a streamed body.
 */
package com.example.app.data.remote.api

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.remote.model.VideoInfo
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface VideoApi {
    @GET("/api/video/search")
    suspend fun search(@Query("q") q: String, @Query("page") page: Int = 1): ApiResult<List<MediaItem>>

    @GET("/api/video/trending")
    suspend fun trending(@Query("limit") limit: Int = 20): ApiResult<List<MediaItem>>

    @GET("/api/video/{video_id}/info")
    suspend fun info(@Path("video_id") id: String): ApiResult<VideoInfo>

    /**
     * The streamed ResponseBody is not buffered, so the caller must read and close it.
     */
    @Streaming
    @GET("/api/video/{video_id}/stream")
    suspend fun stream(@Path("video_id") id: String): ResponseBody
}
