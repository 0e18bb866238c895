/*
 * Fills the dependencies of PlayerSharedWidget for Dagger. The constructor keeps the supertype
 * injector and twelve providers. injectMembers first lets the supertype injector fill inherited
 * members, then sets each of the twelve fields directly from its provider in declaration order.
 * create only wraps the constructor.
 */
package com.sollevia.bouygues.btv.player.widget;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.player.service.VolumeControlService;
import com.sollevia.bouygues.btv.player.task.GetEpgEntryForDefaultChannelTask;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector: fills the @Inject fields of PlayerSharedWidget, after those of its supertypes.
 */
public final class PlayerSharedWidget_MembersInjector implements MembersInjector<PlayerSharedWidget> {
  /**
   * Run before this class's own fields are set, so inherited members are in place first.
   */
  private final MembersInjector<? super PlayerSharedWidget> supertypeInjector;
  private final Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider;
  private final Provider<DisplayUtils> displayUtilsProvider;
  /**
   * PlayerSizeService is used without an import, so it is a type in this widget package.
   */
  private final Provider<PlayerSizeService> playerSizeServiceProvider;
  private final Provider<OrientationConfigService> orientationConfigServiceProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  /**
   * A greenrobot EventBus; whether every widget gets the same bus depends on how this provider is
   * bound.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AtInternetTracker> atInternetTrackerProvider;
  private final Provider<VolumeControlService> volumeControlServiceProvider;
  private final Provider<EpgPreferences> epgPreferencesProvider;
  /**
   * The same task type the full-screen widget injects; each injection asks this provider again, so
   * widgets share one task only if the binding is scoped.
   */
  private final Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider;
  private final Provider<CastService> castServiceProvider;
  private final Provider<RadioPlayerService> radioPlayerServiceProvider;

  public PlayerSharedWidget_MembersInjector(MembersInjector<? super PlayerSharedWidget> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<CastService> castServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerWidgetInstanceManagerProvider != null;
    this.playerWidgetInstanceManagerProvider = playerWidgetInstanceManagerProvider;
    assert displayUtilsProvider != null;
    this.displayUtilsProvider = displayUtilsProvider;
    assert playerSizeServiceProvider != null;
    this.playerSizeServiceProvider = playerSizeServiceProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    assert volumeControlServiceProvider != null;
    this.volumeControlServiceProvider = volumeControlServiceProvider;
    assert epgPreferencesProvider != null;
    this.epgPreferencesProvider = epgPreferencesProvider;
    assert getEpgEntryForDefaultChannelTaskProvider != null;
    this.getEpgEntryForDefaultChannelTaskProvider = getEpgEntryForDefaultChannelTaskProvider;
    assert castServiceProvider != null;
    this.castServiceProvider = castServiceProvider;
    assert radioPlayerServiceProvider != null;
    this.radioPlayerServiceProvider = radioPlayerServiceProvider;
  }

  @Override
  public void injectMembers(PlayerSharedWidget instance) {
    // A null instance fails here with a message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Direct field assignment requires these fields to be non-private in PlayerSharedWidget, which
    // is in this same package.
    instance.playerWidgetInstanceManager = playerWidgetInstanceManagerProvider.get();
    instance.displayUtils = displayUtilsProvider.get();
    instance.playerSizeService = playerSizeServiceProvider.get();
    instance.orientationConfigService = orientationConfigServiceProvider.get();
    instance.dateFormatter = dateFormatterProvider.get();
    // Each line calls its provider once per injected widget, so an unscoped binding gives every
    // widget its own object.
    instance.eventBus = eventBusProvider.get();
    instance.atInternetTracker = atInternetTrackerProvider.get();
    instance.volumeControlService = volumeControlServiceProvider.get();
    instance.epgPreferences = epgPreferencesProvider.get();
    instance.getEpgEntryForDefaultChannelTask = getEpgEntryForDefaultChannelTaskProvider.get();
    instance.castService = castServiceProvider.get();
    instance.radioPlayerService = radioPlayerServiceProvider.get();
  }

  /**
   * Static entry point with the constructor's parameters; it forwards them unchanged.
   */
  public static MembersInjector<PlayerSharedWidget> create(MembersInjector<? super PlayerSharedWidget> supertypeInjector,
      Provider<PlayerWidgetInstanceManager> playerWidgetInstanceManagerProvider,
      Provider<DisplayUtils> displayUtilsProvider,
      Provider<PlayerSizeService> playerSizeServiceProvider,
      Provider<OrientationConfigService> orientationConfigServiceProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AtInternetTracker> atInternetTrackerProvider,
      Provider<VolumeControlService> volumeControlServiceProvider,
      Provider<EpgPreferences> epgPreferencesProvider,
      Provider<GetEpgEntryForDefaultChannelTask> getEpgEntryForDefaultChannelTaskProvider,
      Provider<CastService> castServiceProvider,
      Provider<RadioPlayerService> radioPlayerServiceProvider) {
    // Every parameter has its own type, so swapping two arguments would not compile.
    return new PlayerSharedWidget_MembersInjector(supertypeInjector, playerWidgetInstanceManagerProvider, displayUtilsProvider, playerSizeServiceProvider, orientationConfigServiceProvider, dateFormatterProvider, eventBusProvider, atInternetTrackerProvider, volumeControlServiceProvider, epgPreferencesProvider, getEpgEntryForDefaultChannelTaskProvider, castServiceProvider, radioPlayerServiceProvider);
  }
}
