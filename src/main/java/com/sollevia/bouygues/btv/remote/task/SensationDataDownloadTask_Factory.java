/*
 * Dependency-injection factory for SensationDataDownloadTask. Each get() call builds a new task
 * from the two service providers, then runs the members injector on it so that any injected fields
 * or methods of the task and its supertypes are filled. create is the static way to build the
 * factory from its three collaborators.
 */
package com.sollevia.bouygues.btv.remote.task;

import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensationDataDownloadTask_Factory implements Factory<SensationDataDownloadTask> {
  private final MembersInjector<SensationDataDownloadTask> membersInjector;

  private final Provider<SensationDataDownloadService> sensationDataDownloadServiceProvider;

  private final Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider;

  public SensationDataDownloadTask_Factory(
      MembersInjector<SensationDataDownloadTask> membersInjector,
      Provider<SensationDataDownloadService> sensationDataDownloadServiceProvider,
      Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider) {
    // These asserts run only when JVM assertions are enabled; with them off, a null argument
    // surfaces as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sensationDataDownloadServiceProvider != null;
    this.sensationDataDownloadServiceProvider = sensationDataDownloadServiceProvider;
    assert findDeviceInNetworkServiceProvider != null;
    this.findDeviceInNetworkServiceProvider = findDeviceInNetworkServiceProvider;
  }

  @Override
  public SensationDataDownloadTask get() {
    SensationDataDownloadTask instance =
        new SensationDataDownloadTask(
            sensationDataDownloadServiceProvider.get(), findDeviceInNetworkServiceProvider.get());
    // Member injection has to follow construction because it needs the finished instance, so
    // fields set here are still unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SensationDataDownloadTask> create(
      MembersInjector<SensationDataDownloadTask> membersInjector,
      Provider<SensationDataDownloadService> sensationDataDownloadServiceProvider,
      Provider<FindDeviceInNetworkService> findDeviceInNetworkServiceProvider) {
    return new SensationDataDownloadTask_Factory(
        membersInjector, sensationDataDownloadServiceProvider, findDeviceInNetworkServiceProvider);
  }
}
