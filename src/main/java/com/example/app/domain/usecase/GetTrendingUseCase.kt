/*
 * Gets a slice of trending media from PublicRepo, returning its ApiResult unchanged.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MediaItem
import com.example.app.data.repository.PublicRepo
import javax.inject.Inject

class GetTrendingUseCase @Inject constructor(private val repo: PublicRepo) {
    /**
     * By default this asks for the first 30 items, starting at offset 0.
     */
    suspend operator fun invoke(limit: Int = 30, offset: Int = 0): ApiResult<List<MediaItem>> = repo.trending(limit, offset)
}
