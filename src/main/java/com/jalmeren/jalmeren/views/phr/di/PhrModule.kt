package com.jalmeren.jalmeren.views.phr.di

import com.jalmeren.data.IvisitService
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.services.PhrServices
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network pieces of the PHR screens: one client, one Retrofit on the clinic API base URL, and the
 * two Retrofit services built on it. Every binding is application-scoped.
 */
@Module
@InstallIn(SingletonComponent::class)
class PhrModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(5L, TimeUnit.MINUTES)
        .writeTimeout(5L, TimeUnit.MINUTES)
        .connectTimeout(5L, TimeUnit.MINUTES)
        .build()

    /**
     * The base URL is the engine's clinic API URL as it stands when Retrofit is first needed,
     * pointed at the configured server when one is set.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, engine: Engine): Retrofit = Retrofit.Builder()
        .baseUrl(Engine.serverUrl(engine.baseUrlClinicFull))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun providePhrService(retrofit: Retrofit): PhrServices = retrofit.create(PhrServices::class.java)

    @Provides
    @Singleton
    fun provideIvisitService(retrofit: Retrofit): IvisitService =
        retrofit.create(IvisitService::class.java)

    @Provides
    @Singleton
    fun provideUseCase(engine: Engine): GetUserIdUseCase = GetUserIdUseCase(engine)
}
