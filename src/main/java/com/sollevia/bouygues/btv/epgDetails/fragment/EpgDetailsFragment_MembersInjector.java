/*
 * Dagger members injector for EpgDetailsFragment. It holds one Provider per injected field, plus
 * the injector for its BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener> supertype.
 * create or the constructor stores these. injectMembers runs the supertype injector first, then
 * assigns each of the fourteen fields from its provider in a fixed order. Providers are read only
 * inside injectMembers, so every injection calls get() on each of them again.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.cast.service.CastService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.presenter.EpgDetailsPresenter;
import com.sollevia.bouygues.btv.hssplayer.fragment.BaseChildFragmentWithTopPlayer;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.startOver.StartOverService;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpgDetailsFragment_MembersInjector implements
        MembersInjector<EpgDetailsFragment> {
    /**
     * Injects the fields declared in the generic parent; injectMembers runs it before any of this
     * class's own fields are set.
     */
    private final MembersInjector<BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener>> supertypeInjector;
    /**
     * Each Provider field supplies the EpgDetailsFragment field of the matching type in
     * injectMembers; all are final and set once in the constructor.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<EpgDetailsPresenter> epgDetailsPresenterProvider;
    private final Provider<EpgMediaResolver> epgMediaResolverProvider;
    private final Provider<DateFormatter> dateFormatterProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<PlayerSizeService> playerSizeServiceProvider;
    private final Provider<StartOverService> startOverServiceProvider;
    private final Provider<OrientationConfigService> orientationConfigServiceProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider;
    /**
     * Unlike its neighbours, this name has no Provider suffix, yet it is still a Provider that
     * yields the ActivityClassProvider instance.
     */
    private final Provider<ActivityClassProvider> activityClassProvider;
    private final Provider<AtInternetTracker> atInternetTrackerProvider;
    private final Provider<ThemeModesUtils> themeModesUtilsProvider;
    private final Provider<CastService> castServiceProvider;

    /**
     * The parameter order must match create. Each provider has a distinct type, so a swapped
     * argument fails to compile, but adding a dependency means changing both signatures and the
     * assignments below.
     */
    public EpgDetailsFragment_MembersInjector(
            MembersInjector<BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener>> supertypeInjector,
            Provider<EventBus> eventBusProvider,
            Provider<EpgDetailsPresenter> epgDetailsPresenterProvider,
            Provider<EpgMediaResolver> epgMediaResolverProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<PlayerSizeService> playerSizeServiceProvider,
            Provider<StartOverService> startOverServiceProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
            Provider<ActivityClassProvider> activityClassProvider,
            Provider<AtInternetTracker> atInternetTrackerProvider,
            Provider<ThemeModesUtils> themeModesUtilsProvider,
            Provider<CastService> castServiceProvider) {
        // The null asserts run only when Java assertions are enabled. Without them a null provider
        // is accepted here and fails only when injectMembers calls it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert epgDetailsPresenterProvider != null;
        this.epgDetailsPresenterProvider = epgDetailsPresenterProvider;
        assert epgMediaResolverProvider != null;
        this.epgMediaResolverProvider = epgMediaResolverProvider;
        assert dateFormatterProvider != null;
        this.dateFormatterProvider = dateFormatterProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert playerSizeServiceProvider != null;
        this.playerSizeServiceProvider = playerSizeServiceProvider;
        assert startOverServiceProvider != null;
        this.startOverServiceProvider = startOverServiceProvider;
        assert orientationConfigServiceProvider != null;
        this.orientationConfigServiceProvider = orientationConfigServiceProvider;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
        assert currentPlayingItemServiceProvider != null;
        this.currentPlayingItemServiceProvider = currentPlayingItemServiceProvider;
        assert activityClassProvider != null;
        this.activityClassProvider = activityClassProvider;
        assert atInternetTrackerProvider != null;
        this.atInternetTrackerProvider = atInternetTrackerProvider;
        assert themeModesUtilsProvider != null;
        this.themeModesUtilsProvider = themeModesUtilsProvider;
        assert castServiceProvider != null;
        this.castServiceProvider = castServiceProvider;
    }

    @Override
    public void injectMembers(EpgDetailsFragment instance) {
        // Rejects a null fragment before any provider is called, so a bad call triggers no get()
        // and leaves no field half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields are injected first, so the supertype's members are already present when
        // the subclass fields are set.
        this.supertypeInjector.injectMembers(instance);
        // Each field gets its own get() call; whether the call returns a shared or a new object
        // depends on how the component scopes that binding.
        instance.eventBus = this.eventBusProvider.get();
        instance.epgDetailsPresenter = this.epgDetailsPresenterProvider.get();
        instance.epgMediaResolver = this.epgMediaResolverProvider.get();
        instance.dateFormatter = this.dateFormatterProvider.get();
        instance.imageLoader = this.imageLoaderProvider.get();
        instance.playerSizeService = this.playerSizeServiceProvider.get();
        instance.startOverService = this.startOverServiceProvider.get();
        instance.orientationConfigService = this.orientationConfigServiceProvider.get();
        instance.authService = this.authServiceProvider.get();
        instance.currentPlayingItemService = this.currentPlayingItemServiceProvider.get();
        // The fragment's field named activityClassProvider receives the ActivityClassProvider
        // object itself, not the Provider wrapper held here.
        instance.activityClassProvider = this.activityClassProvider.get();
        instance.atInternetTracker = this.atInternetTrackerProvider.get();
        instance.themeModesUtils = this.themeModesUtilsProvider.get();
        instance.castService = this.castServiceProvider.get();
    }

    /**
     * Static factory that only forwards to the constructor, so both must list the same fifteen
     * arguments in the same order.
     */
    public static MembersInjector<EpgDetailsFragment> create(
            MembersInjector<BaseChildFragmentWithTopPlayer<EpgDetailsFragmentListener>> supertypeInjector,
            Provider<EventBus> eventBusProvider,
            Provider<EpgDetailsPresenter> epgDetailsPresenterProvider,
            Provider<EpgMediaResolver> epgMediaResolverProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<PlayerSizeService> playerSizeServiceProvider,
            Provider<StartOverService> startOverServiceProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CurrentPlayingItemService> currentPlayingItemServiceProvider,
            Provider<ActivityClassProvider> activityClassProvider,
            Provider<AtInternetTracker> atInternetTrackerProvider,
            Provider<ThemeModesUtils> themeModesUtilsProvider,
            Provider<CastService> castServiceProvider) {
        return new EpgDetailsFragment_MembersInjector(supertypeInjector, eventBusProvider,
                epgDetailsPresenterProvider, epgMediaResolverProvider, dateFormatterProvider,
                imageLoaderProvider, playerSizeServiceProvider, startOverServiceProvider,
                orientationConfigServiceProvider, authServiceProvider,
                currentPlayingItemServiceProvider, activityClassProvider, atInternetTrackerProvider,
                themeModesUtilsProvider, castServiceProvider);
    }
}
