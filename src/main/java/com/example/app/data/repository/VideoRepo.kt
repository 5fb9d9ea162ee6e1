/*
 * Forwards video calls to VideoApi unchanged; trending asks for 20 items unless the caller sets a
 * limit.
 */
package com.example.app.data.repository

import com.example.app.data.remote.api.VideoApi

import javax.inject.Inject

class VideoRepo @Inject constructor(private val api: VideoApi) {
    suspend fun search(q: String, page: Int) = api.search(q, page)
    suspend fun trending(limit: Int = 20) = api.trending(limit)
    suspend fun info(id: String) = api.info(id)
    suspend fun stream(id: String) = api.stream(id)
}
