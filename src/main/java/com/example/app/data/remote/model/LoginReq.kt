package com.example.app.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginReq(val email: String, val pwd: String)
