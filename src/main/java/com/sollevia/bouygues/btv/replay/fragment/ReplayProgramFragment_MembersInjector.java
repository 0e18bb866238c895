/*
 * Dagger members injector that fills ReplayProgramFragment's @Inject fields. The constructor keeps
 * one provider per field, plus the injector for the BaseChildFragment supertype. It asserts that
 * each one is non-null, which is checked only when assertions are enabled. injectMembers first
 * runs the supertype injection, then assigns each field from its provider's get. create is a
 * static factory that passes its arguments straight to the constructor.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ReplayProgramFragment_MembersInjector implements MembersInjector<ReplayProgramFragment> {
    private final MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<DateFormatter> dateFormatterProvider;
    private final Provider<ReplayProgramPresenter> replayProgramPresenterProvider;
    private final Provider<OrientationConfigService> orientationConfigServiceProvider;
    private final Provider<EventBus> eventBusProvider;

    public ReplayProgramFragment_MembersInjector(
            MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ReplayProgramPresenter> replayProgramPresenterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is stored
        // without complaint.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert dateFormatterProvider != null;
        this.dateFormatterProvider = dateFormatterProvider;
        assert replayProgramPresenterProvider != null;
        this.replayProgramPresenterProvider = replayProgramPresenterProvider;
        assert orientationConfigServiceProvider != null;
        this.orientationConfigServiceProvider = orientationConfigServiceProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(ReplayProgramFragment instance) {
        // A null fragment fails at once with an explicit message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields declared by the base class are injected before this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Each field takes whatever its provider's get returns; whether that object is shared or
        // new depends on how the provider is bound.
        instance.imageLoader = imageLoaderProvider.get();
        instance.dateFormatter = dateFormatterProvider.get();
        instance.replayProgramPresenter = replayProgramPresenterProvider.get();
        instance.orientationConfigService = orientationConfigServiceProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    public static MembersInjector<ReplayProgramFragment> create(
            MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<ReplayProgramPresenter> replayProgramPresenterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<EventBus> eventBusProvider) {
        // Same result as calling the constructor; the arguments are passed in the same order.
        return new ReplayProgramFragment_MembersInjector(
                supertypeInjector,
                imageLoaderProvider,
                dateFormatterProvider,
                replayProgramPresenterProvider,
                orientationConfigServiceProvider,
                eventBusProvider);
    }
}
