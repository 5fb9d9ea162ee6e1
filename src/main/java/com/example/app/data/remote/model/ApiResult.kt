/*
 * Call outcome: data with optional pagination, or an error code with message.
 */
package com.example.app.data.remote.model

sealed class ApiResult<out T> {
    data class Success<T>(val data: T, val pagination: Pagination? = null) : ApiResult<T>()
    data class Error(val code: Int, val msg: String) : ApiResult<Nothing>()
}
