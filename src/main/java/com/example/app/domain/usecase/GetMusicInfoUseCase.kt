/*
 * Looks up one track's MusicInfo by id, passing the call to MusicRepo.info and returning its
 * ApiResult as is.
 */
package com.example.app.domain.usecase

import com.example.app.data.remote.model.ApiResult
import com.example.app.data.remote.model.MusicInfo
import com.example.app.data.repository.MusicRepo
import javax.inject.Inject

/** 音乐信息使用案例。 */
class GetMusicInfoUseCase @Inject constructor(private val repo: MusicRepo) {
    suspend operator fun invoke(id: String): ApiResult<MusicInfo> = repo.info(id)
}
