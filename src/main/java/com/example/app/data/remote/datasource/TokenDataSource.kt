/*
 * Persists one auth token string in a Preferences DataStore through suspend calls on the
 * application context. saveToken overwrites any earlier value, getToken reads the current one, and
 * clear empties the store.
 */
package com.example.app.data.remote.datasource

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The auth store is a file of its own, so clear() leaves the search history alone.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("auth")

@Singleton
class TokenDataSource @Inject constructor(
    @ApplicationContext private val ctx: Context
) {
    private val tokenKey = stringPreferencesKey("token")

    suspend fun saveToken(token: String) {
        ctx.dataStore.edit { it[tokenKey] = token }
    }

    suspend fun getToken(): String? {
        // first() takes the current snapshot and stops collecting. The result is null when no
        // token was saved, or after clear.
        return ctx.dataStore.data.map { it[tokenKey] }.first()
    }

    suspend fun clear() {
        ctx.dataStore.edit { it.clear() }
    }
}
