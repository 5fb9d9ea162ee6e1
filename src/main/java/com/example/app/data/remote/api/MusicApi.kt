/*
 * Declares the music endpoints. Search, info and lyrics return parsed results wrapped in
 * ApiResult, and lyrics takes an optional title. The stream, proxy and download calls hand back
 * raw bodies, and proxyHead lets a caller check the proxy response first.
 */
package com.example.app.data.remote.api

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LyricsLookupRsp
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.remote.model.MusicInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface MusicApi {
    @GET("/api/music/search")
    suspend fun search(@Query("q") q: String, @Query("page") page: Int = 1): ApiResult<List<MediaItem>>

    @GET("/api/music/{video_id}")
    suspend fun info(@Path("video_id") id: String): ApiResult<MusicInfo>

    @GET("/api/lyrics")
    suspend fun lyrics(@Query("id") id: String, @Query("title") title: String = ""): ApiResult<LyricsLookupRsp>

    @Streaming
    @GET("/api/music/{video_id}/stream")
    suspend fun stream(@Path("video_id") id: String): ResponseBody

    /**
     * Response<Void> exposes the status and headers of a HEAD request, which carries no body.
     */
    @HEAD("/api/music/{video_id}/proxy")
    suspend fun proxyHead(@Path("video_id") id: String): Response<Void>

    @Streaming
    @GET("/api/music/{video_id}/proxy")
    suspend fun proxy(@Path("video_id") id: String): ResponseBody

    @Streaming
    @GET("/api/music/{video_id}/download")
    suspend fun download(@Path("video_id") id: String): ResponseBody
}
