/*
 * Supplies IvisitRepoImpl instances to Dagger. Each get() call pulls an IvisitService from the
 * held provider and builds a fresh repository with it, so nothing is cached here. create wraps a
 * provider, and newInstance builds a repository directly from a service.
 */
package com.jalmeren.data.repo_impl;

import com.jalmeren.data.IvisitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IvisitRepoImpl_Factory implements Factory<IvisitRepoImpl> {
  private final Provider<IvisitService> ivisitServiceProvider;

  public IvisitRepoImpl_Factory(Provider<IvisitService> ivisitServiceProvider) {
    this.ivisitServiceProvider = ivisitServiceProvider;
  }

  @Override
  public IvisitRepoImpl get() {
    return newInstance(ivisitServiceProvider.get());
  }

  public static IvisitRepoImpl_Factory create(Provider<IvisitService> ivisitServiceProvider) {
    return new IvisitRepoImpl_Factory(ivisitServiceProvider);
  }

  public static IvisitRepoImpl newInstance(IvisitService ivisitService) {
    return new IvisitRepoImpl(ivisitService);
  }
}
