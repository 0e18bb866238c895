/*
 * Fills the four injected service fields of a CustomSeekBar from Dagger providers, first handing
 * the instance to the injector of its supertypes so that inherited fields are set before the seek
 * bar's own. create() builds the injector once from the providers. injectMembers() is then called
 * on each seek bar, drawing one value from each provider per call and writing it straight into the
 * instance.
 */
package com.sollevia.bouygues.btv.hssplayer.view;

import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.service.CalculateTimeShiftForChromecastPlayerService;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector: fills the @Inject fields of CustomSeekBar, after those of its supertypes.
 */
public final class CustomSeekBar_MembersInjector implements MembersInjector<CustomSeekBar> {
  private final MembersInjector<? super CustomSeekBar> supertypeInjector;
  private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<StartOverService> startOverServiceProvider;
  private final Provider<CalculateTimeShiftForChromecastPlayerService> calculateTimeShiftForChromecastPlayerServiceProvider;

  public CustomSeekBar_MembersInjector(MembersInjector<? super CustomSeekBar> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<CalculateTimeShiftForChromecastPlayerService> calculateTimeShiftForChromecastPlayerServiceProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored here and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentPlayingItemServiceProvider != null;
    this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert startOverServiceProvider != null;
    this.startOverServiceProvider = startOverServiceProvider;
    assert calculateTimeShiftForChromecastPlayerServiceProvider != null;
    this.calculateTimeShiftForChromecastPlayerServiceProvider = calculateTimeShiftForChromecastPlayerServiceProvider;
  }

  @Override
  public void injectMembers(CustomSeekBar instance) {
    // A null instance is rejected at once with a NullPointerException, before the supertype
    // injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so state inherited by the seek bar is in place before its
    // own fields are written.
    supertypeInjector.injectMembers(instance);
    // These writes go straight to CustomSeekBar's fields from this package, so those fields cannot
    // be private; each provider's get() is asked once per injected instance.
    instance.currentPlayingItemService = currentPlayingItemServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.startOverService = startOverServiceProvider.get();
    instance.calculateTimeShiftForChromecastPlayerService = calculateTimeShiftForChromecastPlayerServiceProvider.get();
  }

  public static MembersInjector<CustomSeekBar> create(MembersInjector<? super CustomSeekBar> supertypeInjector,
      Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<StartOverService> startOverServiceProvider,
      Provider<CalculateTimeShiftForChromecastPlayerService> calculateTimeShiftForChromecastPlayerServiceProvider) {
    return new CustomSeekBar_MembersInjector(supertypeInjector, currentPlayingItemServiceProvider, eventBusProvider, startOverServiceProvider, calculateTimeShiftForChromecastPlayerServiceProvider);
  }
}
