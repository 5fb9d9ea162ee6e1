/*
 * Searches media through PublicRepo, returning its ApiResult unchanged.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.PublicRepo
import javax.inject.Inject

class SearchMusicUseCase @Inject constructor(private val repo: PublicRepo) {
    /**
     * Paging is by page number, defaulting to page 1 with 20 items per page.
     */
    suspend operator fun invoke(q: String, page: Int = 1, limit: Int = 20): ApiResult<List<MediaItem>> =
        repo.search(q, page, limit)
}
