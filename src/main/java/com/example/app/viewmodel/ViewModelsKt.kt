/*
 * Shortens a raw video title to its first six words before any bracket or pipe, with whitespace
 * collapsed.
 */
@file:JvmName("ViewModelsKt")

package com.example.app.viewmodel

internal fun simplifyVideoQuery(raw: String): String =
    raw.substringBefore("(")
        .substringBefore("[")
        .substringBefore("|")
        .replace(Regex("\\s+"), " ")
        .trim()
        .split(' ')
        .filter { it.isNotBlank() }
        .take(6)
        .joinToString(" ")
