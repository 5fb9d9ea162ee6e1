/*
 * Moshi request body carrying the old and new password strings.
 */
package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePwdReq(val oldPwd: String, val newPwd: String)
