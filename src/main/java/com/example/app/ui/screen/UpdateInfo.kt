package com.example.app.ui.screen

/**
 * 更新信息数据类
 */
data class UpdateInfo(
    val latest: String,
    val message: String,
    val apkUrl: String,
    val forceUpdate: Boolean
)
