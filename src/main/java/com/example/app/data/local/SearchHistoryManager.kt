/*
 * Keeps recent search queries, newest first, as one JSON array string in a Preferences DataStore.
 * init must run first: until then, getAll returns an empty list and add and clear do nothing. add
 * reads the whole list through getAll, places the query at the front, trims it, and writes the
 * whole string back.
 */
package com.example.app.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONArray

object SearchHistoryManager {
    private var appContext: Context? = null
    private val key = stringPreferencesKey("history")

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    suspend fun getAll(): List<String> {
        val ctx = appContext ?: return emptyList()
        val raw = ctx.searchHistoryStore.data.map { prefs -> prefs[key] ?: "[]" }.first()
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map { arr.getString(it) }
        } catch (e: Exception) {
            // Malformed stored text reads as an empty list instead of throwing, so the next add
            // replaces it.
            emptyList()
        }
    }

    suspend fun add(query: String) {
        val ctx = appContext ?: return
        if (query.isBlank()) return
        val current = getAll().toMutableList()
        // Removing any earlier copy keeps entries unique: adding "cat" to [dog, cat] gives [cat,
        // dog].
        current.remove(query)
        current.add(0, query)
        // Newest first; drop the oldest entry once past 20.
        if (current.size > 20) current.removeAt(current.lastIndex)
        ctx.searchHistoryStore.edit { prefs ->
            prefs[key] = JSONArray(current).toString()
        }
    }

    suspend fun clear() {
        val ctx = appContext ?: return
        ctx.searchHistoryStore.edit { prefs ->
            prefs[key] = "[]"
        }
    }
}
