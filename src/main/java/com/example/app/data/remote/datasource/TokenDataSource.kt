package com.example.app.data.remote.datasource

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class TokenDataSource @Inject constructor(
    @ApplicationContext private val ctx: Context
) {
    private val tokenKey = PreferencesKeys.stringKey("token")

    suspend fun saveToken(token: String) {
        ctx.dataStore.edit { it[tokenKey] = token }
    }

    suspend fun getToken(): String? {
        // first() reads the current snapshot and stops collecting; the result is null when no
        // token was saved.
        return ctx.dataStore.data.map { it[tokenKey] }.first()
    }

    /**
     * This removes every preference in this DataStore, not only the token key.
     */
    suspend fun clear() {
        ctx.dataStore.edit { it.clear() }
    }
}
