/*
 * Defines the Preferences DataStore named search_history that SearchHistoryManager uses to store
 * its history string.
 */
package com.example.app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

internal val Context.searchHistoryStore: DataStore<Preferences> by preferencesDataStore("search_history")
