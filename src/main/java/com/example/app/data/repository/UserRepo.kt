/*
 * Forwards favorite listing and toggling straight to UserApi, keeping no local state.
 */
package com.example.app.data.repository

import com.example.app.data.remote.api.UserApi

import javax.inject.Inject

class UserRepo @Inject constructor(private val api: UserApi) {
    suspend fun favorites() = api.favorites()
    suspend fun toggleFavorite(videoId: String) = api.toggleFavorite(videoId)
}
