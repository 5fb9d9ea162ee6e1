/*
 * Reads the favorites list and flips one item's favorite state. The toggle sends video_id as a
 * query parameter of a POST with no body.
 */
package com.example.app.data.remote.api

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @GET("/api/favorites")
    suspend fun favorites(): ApiResult<List<MediaItem>>

    @POST("/api/favorites/toggle")
    suspend fun toggleFavorite(@Query("video_id") videoId: String): ApiResult<Unit>
}
