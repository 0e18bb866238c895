/*
 * Dagger members injector that fills ReplaySectionsBaseFragment's @Inject fields. The constructor
 * keeps one provider per field, plus the injector for the BaseChildFragment supertype. It asserts
 * that each one is non-null, which is checked only when assertions are enabled. injectMembers
 * first runs the supertype injection, then assigns each field from its provider's get, including
 * settingPreferences and themeModesUtils. onActivityCreated in the fragment relies on
 * themeModesUtils being set. create is a static factory with the same parameters as the
 * constructor.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplaySectionsBaseFragment_MembersInjector implements MembersInjector<ReplaySectionsBaseFragment> {
    private final MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<DateFormatter> dateFormatterProvider;
    private final Provider<OrientationConfigService> orientationConfigServiceProvider;
    private final Provider<SettingPreferences> settingPreferencesProvider;
    private final Provider<ThemeModesUtils> themeModesUtilsProvider;

    public ReplaySectionsBaseFragment_MembersInjector(
            MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<SettingPreferences> settingPreferencesProvider,
            Provider<ThemeModesUtils> themeModesUtilsProvider) {
        // These asserts run only with assertions enabled; otherwise a null argument is stored
        // without complaint.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert dateFormatterProvider != null;
        this.dateFormatterProvider = dateFormatterProvider;
        assert orientationConfigServiceProvider != null;
        this.orientationConfigServiceProvider = orientationConfigServiceProvider;
        assert settingPreferencesProvider != null;
        this.settingPreferencesProvider = settingPreferencesProvider;
        assert themeModesUtilsProvider != null;
        this.themeModesUtilsProvider = themeModesUtilsProvider;
    }

    @Override
    public void injectMembers(ReplaySectionsBaseFragment instance) {
        // A null fragment fails at once with an explicit message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled before this class's own fields.
        supertypeInjector.injectMembers(instance);
        // Each field takes whatever its provider's get returns; whether that object is shared or
        // new depends on how the provider is bound.
        instance.imageLoader = imageLoaderProvider.get();
        instance.dateFormatter = dateFormatterProvider.get();
        instance.orientationConfigService = orientationConfigServiceProvider.get();
        instance.settingPreferences = settingPreferencesProvider.get();
        instance.themeModesUtils = themeModesUtilsProvider.get();
    }

    public static MembersInjector<ReplaySectionsBaseFragment> create(
            MembersInjector<BaseChildFragment<ReplaySectionsActionListener>> supertypeInjector,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DateFormatter> dateFormatterProvider,
            Provider<OrientationConfigService> orientationConfigServiceProvider,
            Provider<SettingPreferences> settingPreferencesProvider,
            Provider<ThemeModesUtils> themeModesUtilsProvider) {
        // Same result as calling the constructor; the arguments are passed in the same order.
        return new ReplaySectionsBaseFragment_MembersInjector(
                supertypeInjector,
                imageLoaderProvider,
                dateFormatterProvider,
                orientationConfigServiceProvider,
                settingPreferencesProvider,
                themeModesUtilsProvider);
    }
}
