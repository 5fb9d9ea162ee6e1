/*
 * Delegates each music operation straight to MusicApi, adding no caching, mapping or error
 * handling; return types are whatever the API declares.
 */
package com.example.app.data.repository

import com.example.app.data.remote.api.MusicApi

import javax.inject.Inject

class MusicRepo @Inject constructor(private val api: MusicApi) {
    suspend fun search(q: String, page: Int) = api.search(q, page)
    suspend fun info(id: String) = api.info(id)
    suspend fun lyrics(id: String, title: String = "") = api.lyrics(id, title)
    suspend fun stream(id: String) = api.stream(id)
    suspend fun proxy(id: String) = api.proxy(id)
    suspend fun download(id: String) = api.download(id)
}
