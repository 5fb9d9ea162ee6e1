/*
 * Searches videos through VideoRepo, returning its ApiResult unchanged.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.VideoRepo
import javax.inject.Inject

/** 视频搜索使用案例。 */
class SearchVideoUseCase @Inject constructor(private val repo: VideoRepo) {
    /**
     * Page defaults to 1; no page size is passed, so that is left to VideoRepo.
     */
    suspend operator fun invoke(q: String, page: Int = 1): ApiResult<List<MediaItem>> =
        repo.search(q, page)
}
