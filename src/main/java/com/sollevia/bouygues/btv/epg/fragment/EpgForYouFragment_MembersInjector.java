/*
 * Fills the injected fields of an EpgForYouFragment. injectMembers runs the BaseEpgListFragment
 * injector first, so the inherited fields such as the formatter and image loader are set, and then
 * it takes one value from each of the four providers. The providers are fixed in the constructor,
 * and create is a static factory that takes the same arguments.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.presenter.EpgForYouPresenter;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgForYouFragment_MembersInjector
  implements MembersInjector<EpgForYouFragment>
{
  private final MembersInjector<BaseEpgListFragment> supertypeInjector;
  private final Provider<EpgForYouPresenter> epgForYouPresenterProvider;
  private final Provider<ActivityClassProvider> activityClassProvider;
  private final Provider<DisplayUtils> displayUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  
  public EpgForYouFragment_MembersInjector(MembersInjector<BaseEpgListFragment> supertypeInjector, Provider<EpgForYouPresenter> epgForYouPresenterProvider, Provider<ActivityClassProvider> activityClassProvider, Provider<DisplayUtils> displayUtilsProvider, Provider<EventBus> eventBusProvider)
  {
    // These asserts do not run unless assertions are enabled. When they are off, a null provider
    // fails later in injectMembers instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert epgForYouPresenterProvider != null;
    this.epgForYouPresenterProvider = epgForYouPresenterProvider;
    assert activityClassProvider != null;
    this.activityClassProvider = activityClassProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }
  
  @Override
  public void injectMembers(EpgForYouFragment instance)
  {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first and this class's four fields after them.
    this.supertypeInjector.injectMembers(instance);
    instance.epgForYouPresenter = this.epgForYouPresenterProvider.get();
    instance.activityClassProvider = this.activityClassProvider.get();
    instance.displayUtils = this.displayUtilsProvider.get();
    instance.eventBus = this.eventBusProvider.get();
  }
  
  public static MembersInjector<EpgForYouFragment> create(MembersInjector<BaseEpgListFragment> supertypeInjector, Provider<EpgForYouPresenter> epgForYouPresenterProvider, Provider<ActivityClassProvider> activityClassProvider, Provider<DisplayUtils> displayUtilsProvider, Provider<EventBus> eventBusProvider)
  {
    return new EpgForYouFragment_MembersInjector(supertypeInjector, epgForYouPresenterProvider, activityClassProvider, displayUtilsProvider, eventBusProvider);
  }
}
