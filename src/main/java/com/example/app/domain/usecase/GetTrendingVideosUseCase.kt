/*
 * Gets trending videos from VideoRepo, returning its ApiResult untouched.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.VideoRepo
import javax.inject.Inject

/** 热门视频使用案例。 */
class GetTrendingVideosUseCase @Inject constructor(private val repo: VideoRepo) {
    /**
     * Only a count is taken, 20 by default; there is no offset or page here.
     */
    suspend operator fun invoke(limit: Int = 20): ApiResult<List<MediaItem>> = repo.trending(limit)
}
