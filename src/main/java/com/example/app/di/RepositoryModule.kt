/*
 * Hands Hilt one singleton repository per API interface, each built from the matching proxy that
 * NetworkModule provides.
 */
package com.example.app.di

import com.example.app.data.remote.api.AuthApi
import com.example.app.data.remote.api.MusicApi
import com.example.app.data.remote.api.PublicApi
import com.example.app.data.remote.api.UserApi
import com.example.app.data.remote.api.VideoApi
import com.example.app.data.remote.datasource.TokenDataSource
import com.example.app.data.repository.AuthRepo
import com.example.app.data.repository.MusicRepo
import com.example.app.data.repository.PublicRepo
import com.example.app.data.repository.UserRepo
import com.example.app.data.repository.VideoRepo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    @Provides @Singleton
    fun providePublicRepo(api: PublicApi): PublicRepo = PublicRepo(api)

    /**
     * AuthRepo is the only repository that also receives TokenDataSource, the type NetworkModule
     * gives to AuthInterceptor.
     */
    @Provides @Singleton
    fun provideAuthRepo(api: AuthApi, ds: TokenDataSource): AuthRepo = AuthRepo(api, ds)

    @Provides @Singleton
    fun provideUserRepo(api: UserApi): UserRepo = UserRepo(api)

    @Provides @Singleton
    fun provideMusicRepo(api: MusicApi): MusicRepo = MusicRepo(api)

    @Provides @Singleton
    fun provideVideoRepo(api: VideoApi): VideoRepo = VideoRepo(api)
}
