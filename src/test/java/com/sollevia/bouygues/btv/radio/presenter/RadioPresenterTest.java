package com.sollevia.bouygues.btv.radio.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.radio.model.RadioCategory;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.repository.RadioEntryRepository;

import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.gson.GsonXmlFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.radio.service.RadioApiClientFactory;
import com.sollevia.bouygues.btv.radio.service.RadioDataDownloadService;
import com.sollevia.bouygues.btv.radio.service.RadioVersionPreferences;
import com.sollevia.bouygues.btv.radio.task.RadioPdsDataDownloadTask;
import com.sollevia.bouygues.btv.radio.task.RadioPdsVersionDownloadTask;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The radio category filter over the stored stations. */
@RunWith(RobolectricTestRunner.class)
public class RadioPresenterTest {

    private static final RadioFilterCategory INFO = new RadioFilterCategory(2, "Info");
    private static final RadioFilterCategory MUSIC = new RadioFilterCategory(5, "Musique");

    private static RadioPdsEntry station(int id, String name, int category, int sortId) {
        RadioCategory radioCategory = new Gson().fromJson("{\"catId\":" + category + "}", RadioCategory.class);
        return RadioPdsEntry.builder().id(id).name(name).categories(radioCategory).sortId(sortId).build();
    }

    private static List<String> names(List<RadioPdsEntry> entries) {
        List<String> names = new ArrayList<>();
        for (RadioPdsEntry entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void stationsAreSelectedByTheirCategoryAndARemovedChipLeavesThePick() {
        Context context = RuntimeEnvironment.getApplication();
        RadioEntryRepository repository = new RadioEntryRepository(new DatabaseHelper(context, new EpgPreferences(context, new Gson())));
        repository.replaceAll(Arrays.asList(station(13, "Info Continue", 2, 2), station(7, "Classique FM", 5, 1), station(21, "Jazz Nuit", 5, 3)));
        RadioPresenter presenter = new RadioPresenter(null, null, null, repository);

        assertEquals(List.of("Classique FM", "Info Continue", "Jazz Nuit"), names(presenter.getRadioPdsListForCategory(null)));
        assertEquals(List.of("Classique FM", "Jazz Nuit"), names(presenter.getRadioPdsListForCategory(List.of(MUSIC))));

        List<RadioFilterCategory> picked = new ArrayList<>(List.of(INFO, MUSIC));
        assertEquals(List.of("Info Continue"), names(presenter.getRadioPdsListForCategory(picked, "Musique")));
        assertEquals(List.of(INFO), picked);
        presenter.getRadioPdsListForCategory(picked, "Info");
        assertEquals(List.of(), picked);
    }

    @Test
    public void theStationsAreDownloadedFromTheRadioApiAndStoredInTheirOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        try (StandInServer server = StandInServer.start(new File("src/test/resources/replay/radio"))) {
            server.applySettings();
            CustomOkHttpClientFactory okHttp = new CustomOkHttpClientFactory(
                    new DeviceUtils(new OrientationConfigService(context), context, new SettingPreferences(context, gson)));
            GeneralConfigurationService configuration = new GeneralConfigurationService(new GeneralConfigPreferences(context, gson),
                    new GeneralConfigApiClientFactory(gson, okHttp), new OrientationConfigService(context));
            configuration.getGeneralConfiguration();
            RadioDataDownloadService service = new RadioDataDownloadService(new RadioApiClientFactory(gson, okHttp, configuration),
                    new GsonXmlFactory().gsonXml());
            RadioPresenter presenter = new RadioPresenter(new RadioPdsVersionDownloadTask(service), new RadioPdsDataDownloadTask(service),
                    new RadioVersionPreferences(context, gson),
                    new RadioEntryRepository(new DatabaseHelper(context, new EpgPreferences(context, gson))));
            List<List<RadioPdsEntry>> shown = new ArrayList<>();
            presenter.setRadioView(shown::add);

            presenter.syncRadioPdsData();
            for (int i = 0; i < 500 && shown.isEmpty(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }

            assertEquals(List.of("Classique FM", "Info Continue", "Jazz Nuit"), names(shown.get(0)));
            assertEquals(server.url() + "/streams/7.mp3", presenter.getRadioPdsList().get(0).getUnicast());
        }
    }
}
