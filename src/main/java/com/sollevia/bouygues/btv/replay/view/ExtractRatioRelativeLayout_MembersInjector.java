/*
 * Fills the two injected fields of ExtractRatioRelativeLayout. injectMembers first lets the
 * supertype injector set any fields declared higher up the class chain. It then assigns one value
 * from each provider, in the order the fields are declared. Every call asks each provider again,
 * so the objects a view receives depend on how those providers are set up.
 */
package com.sollevia.bouygues.btv.replay.view;

import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExtractRatioRelativeLayout_MembersInjector implements MembersInjector<ExtractRatioRelativeLayout> {
  private final MembersInjector<ExtractRatioRelativeLayout> supertypeInjector;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<DisplayUtils> displayUtilsProvider;

  public ExtractRatioRelativeLayout_MembersInjector(
      MembersInjector<ExtractRatioRelativeLayout> supertypeInjector,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DisplayUtils> displayUtilsProvider) {
    // The three null checks here are active only with assertions enabled; otherwise a null
    // provider is stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
  }

  @Override
  public void injectMembers(ExtractRatioRelativeLayout instance) {
    // A null target fails at once with a clear message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own, so anything they feed is in place first.
    supertypeInjector.injectMembers(instance);
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.displayUtils = displayUtilsProvider.get();
  }

  public static MembersInjector<ExtractRatioRelativeLayout> create(
      MembersInjector<ExtractRatioRelativeLayout> supertypeInjector,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DisplayUtils> displayUtilsProvider) {
    return new ExtractRatioRelativeLayout_MembersInjector(supertypeInjector, orientationConfigServiceProvider, displayUtilsProvider);
  }
}
