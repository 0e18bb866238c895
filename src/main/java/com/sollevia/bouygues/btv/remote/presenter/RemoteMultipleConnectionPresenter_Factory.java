/*
 * Dagger factory that builds a new RemoteMultipleConnectionPresenter on each get. It takes the
 * discoverer service and the sensation download task from their providers at that moment. Whether
 * these objects are shared or new depends on how the providers are scoped, not on this factory.
 * create wraps the two providers into such a factory.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteMultipleConnectionPresenter_Factory implements Factory<RemoteMultipleConnectionPresenter> {
  private final Provider<MiamiDiscovererService> miamiDiscovererServiceProvider;
  private final Provider<SensationDataDownloadTask> sensationDataDownloadTaskProvider;

  public RemoteMultipleConnectionPresenter_Factory(
      Provider<MiamiDiscovererService> miamiDiscovererServiceProvider,
      Provider<SensationDataDownloadTask> sensationDataDownloadTaskProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise the null
    // fails later, at get.
    assert miamiDiscovererServiceProvider != null;
    this.miamiDiscovererServiceProvider = miamiDiscovererServiceProvider;
    assert sensationDataDownloadTaskProvider != null;
    this.sensationDataDownloadTaskProvider = sensationDataDownloadTaskProvider;
  }

  @Override
  public RemoteMultipleConnectionPresenter get() {
    return new RemoteMultipleConnectionPresenter(
        miamiDiscovererServiceProvider.get(), sensationDataDownloadTaskProvider.get());
  }

  public static Factory<RemoteMultipleConnectionPresenter> create(
      Provider<MiamiDiscovererService> miamiDiscovererServiceProvider,
      Provider<SensationDataDownloadTask> sensationDataDownloadTaskProvider) {
    return new RemoteMultipleConnectionPresenter_Factory(
        miamiDiscovererServiceProvider, sensationDataDownloadTaskProvider);
  }
}
