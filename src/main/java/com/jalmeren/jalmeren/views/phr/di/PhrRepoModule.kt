/*
 * The module is abstract because @Binds methods have no body. Each one only maps an interface to
 * an implementation that Dagger must be able to build elsewhere.
 */
package com.jalmeren.jalmeren.views.phr.di

import com.jalmeren.data.repo_impl.IvisitRepoImpl
import com.jalmeren.domain.repo.IvisitRepo
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.repoImpl.PhrRepoImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Binds the repository interfaces to their Retrofit-backed implementations, one of each per
 * application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PhrRepoModule {

    /**
     * Every IvisitRepo injection gets the same IvisitRepoImpl.
     */
    @Binds
    @Singleton
    abstract fun provideIVisitRepo(ivisitRepoImpl: IvisitRepoImpl): IvisitRepo

    /**
     * Every PhrRepo injection gets the same PhrRepoImpl.
     */
    @Binds
    @Singleton
    abstract fun providePhrRepo(phrRepoImpl: PhrRepoImpl): PhrRepo
}
