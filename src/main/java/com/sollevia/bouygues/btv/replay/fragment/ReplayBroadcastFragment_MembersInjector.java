/*
 * Fills ReplayBroadcastFragment's @Inject fields from Dagger providers. The constructor, or
 * create, takes one provider per field plus the injector for ReplaySectionsBaseFragment.
 * injectMembers first runs the supertype injector, then calls get on each provider and assigns the
 * result to the matching field. Every injection asks the providers again, so whether two fragments
 * share an instance depends on each provider's scope, not on this class.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayBroadcastPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReplayBroadcastFragment_MembersInjector implements MembersInjector<ReplayBroadcastFragment> {
    /**
     * Handles the fields declared in ReplaySectionsBaseFragment, which this class does not assign
     * itself.
     */
    private final MembersInjector<ReplaySectionsBaseFragment> supertypeInjector;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<DateFormatter> dateFormatterProvider;
    private final Provider<ReplayBroadcastPresenter> replayBroadcastPresenterProvider;
    private final Provider<OrientationConfigService> orientationConfigServiceProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AtInternetTracker> atInternetTrackerProvider;

    /**
     * The asserts check providers only when assertions are enabled at runtime; otherwise a null
     * provider goes unnoticed until injectMembers calls get on it.
     */
    public ReplayBroadcastFragment_MembersInjector(
            MembersInjector<ReplaySectionsBaseFragment> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ReplayBroadcastPresenter> replayBroadcastPresenterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AtInternetTracker> atInternetTrackerProvider) {  assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert replayBroadcastPresenterProvider != null;
    this.replayBroadcastPresenterProvider = replayBroadcastPresenterProvider;
    assert orientationConfigServiceProvider != null;
    this.orientationConfigServiceProvider = orientationConfigServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert atInternetTrackerProvider != null;
    this.atInternetTrackerProvider = atInternetTrackerProvider;
    }

    @Override
    public void injectMembers(ReplayBroadcastFragment instance) {
        // A null fragment is rejected up front with a clear message instead of failing on the
        // first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, so the fragment's inherited dependencies are already
        // set before its own fields are assigned.
        supertypeInjector.injectMembers(instance);
        // Each get is a fresh request to its provider; these assignments do not depend on one
        // another, so their order does not matter.
        instance.imageLoader = imageLoaderProvider.get();
        instance.dateFormatter = dateFormatterProvider.get();
        instance.replayBroadcastPresenter = replayBroadcastPresenterProvider.get();
        instance.orientationConfigService = orientationConfigServiceProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.atInternetTracker = atInternetTrackerProvider.get();
    }

    /**
     * Static factory equivalent to calling the constructor, with the same null assertions on every
     * argument.
     */
    public static MembersInjector<ReplayBroadcastFragment> create(
            MembersInjector<ReplaySectionsBaseFragment> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ReplayBroadcastPresenter> replayBroadcastPresenterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AtInternetTracker> atInternetTrackerProvider) {
        return new ReplayBroadcastFragment_MembersInjector(
                supertypeInjector,
                imageLoaderProvider,
                dateFormatterProvider,
                replayBroadcastPresenterProvider,
                orientationConfigServiceProvider,
                eventBusProvider,
                atInternetTrackerProvider);
    }
}
