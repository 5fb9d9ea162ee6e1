/*
 * Fetches lyrics for a track by passing the call to MusicRepo.lyrics and returning its ApiResult
 * unchanged.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.LyricsLookupRsp
import com.example.app.data.repository.MusicRepo
import javax.inject.Inject

/** 歌词使用案例。 */
class GetLyricsUseCase @Inject constructor(private val repo: MusicRepo) {
    /**
     * Callers without a title get an empty one, passed on as is.
     */
    suspend operator fun invoke(id: String, title: String = ""): ApiResult<LyricsLookupRsp> = repo.lyrics(id, title)
}
