/*
 * Builds the app's single HTTP stack for Hilt: an OkHttp client carrying AuthInterceptor, a
 * Retrofit instance over that client with a Moshi converter, and one proxy per API interface
 * created from it. Every provider is a singleton, so all APIs share one client, one connection
 * pool and one base URL, fixed when Retrofit is first built.
 */
package com.example.app.di

import com.example.app.data.remote.api.AuthApi
import com.example.app.data.remote.api.MusicApi
import com.example.app.data.remote.api.PublicApi
import com.example.app.data.remote.api.UserApi
import com.example.app.data.remote.api.VideoApi
import com.example.app.data.remote.datasource.TokenDataSource
import com.example.app.data.remote.interceptor.AuthInterceptor
import com.example.app.data.remote.model.ApiResultAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The server's address, ending in "/": the system property app.server.url where it is set (runs and
 * tests point it at the local stand-in server), else the default.
 */
fun serverBaseUrl(): String = System.getProperty("app.server.url") ?: "https://media.example/"

/** 网络层依赖。 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideAuthInterceptor(tokenDs: TokenDataSource): AuthInterceptor =
        AuthInterceptor(tokenDs)

    /**
     * AuthInterceptor is added as an application interceptor, so it runs once for each call made
     * through this client; connection attempts give up after 15 seconds and socket reads after 30.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        // Moshi asks factories in the order they were added, so ApiResultAdapterFactory sees each
        // type before the reflective KotlinJsonAdapterFactory fallback does.
        val moshi = Moshi.Builder()
            .add(ApiResultAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
        // serverBaseUrl() is read only here, once for the singleton, so setting the property after
        // startup has no effect; Retrofit rejects a base URL that does not end in "/".
        return Retrofit.Builder()
            .baseUrl(serverBaseUrl())
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Each create call returns a proxy whose requests all go through the same client and
     * converter.
     */
    @Provides @Singleton fun providePublicApi(retrofit: Retrofit): PublicApi = retrofit.create(PublicApi::class.java)
    @Provides @Singleton fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides @Singleton fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)
    @Provides @Singleton fun provideMusicApi(retrofit: Retrofit): MusicApi = retrofit.create(MusicApi::class.java)
    @Provides @Singleton fun provideVideoApi(retrofit: Retrofit): VideoApi = retrofit.create(VideoApi::class.java)
}
