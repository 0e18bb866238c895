package com.sollevia.bouygues.btv.configuration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GeneralConfigurationServiceTest {

    private StandInServer server;
    private GeneralConfigurationService service;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve(new File(getClass().getResource("/core").toURI()));
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        OrientationConfigService orientationConfigService = new OrientationConfigService(context);
        DeviceUtils deviceUtils = new DeviceUtils(orientationConfigService, context, new SettingPreferences(context, gson));
        service = new GeneralConfigurationService(new GeneralConfigPreferences(context, gson),
                new GeneralConfigApiClientFactory(gson, new CustomOkHttpClientFactory(deviceUtils)), orientationConfigService);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void downloadsThenRevalidatesAndFallsBackOnTheCachedCopy() throws Exception {
        try {
            service.getCachedConfig();
            fail("nothing was downloaded yet");
        } catch (ApiException e) {
            assertEquals(ApiError.GENERAL_CONFIG_NOT_AVAILABLE, e.getApiError());
        }

        assertEquals("12", service.getGeneralConfiguration().getGeneralConfiguration().getVersionMajor());
        assertEquals("12", service.getGeneralConfiguration().getGeneralConfiguration().getVersionMajor());
        List<StandInServer.Request> requests = server.requests();
        assertEquals("/tv/tv_config.json", requests.get(0).path);
        assertNull(requests.get(0).header("If-Modified-Since"));
        assertNotNull(requests.get(1).header("If-Modified-Since"));

        server.close();
        assertEquals("12", service.getGeneralConfiguration().getGeneralConfiguration().getVersionMajor());
    }

    @Test
    public void deviceValuesOverrideTheDefaultOnesUnlessEmpty() throws Exception {
        service.getGeneralConfiguration();
        String server = this.server.url();

        assertEquals(server + "/faq/phone.html", service.getUrlFaq());
        assertEquals("Identifiez-vous pour regarder la TV en direct", service.getWordingAuthLive());
        assertTrue(service.getFeatureReplayAuthRestriction());
        assertTrue(service.isFeatureStartover());
        // keys the configuration lacks fall back to the code's defaults
        assertEquals(7, service.getConfigEpgDepth());
        assertTrue(service.getConfigLiveReadingStep());
        assertNull(service.getConfigRateShaping());
        assertEquals(0, service.getConfigMainFilters().size());

        RuntimeEnvironment.setQualifiers("+sw600dp");
        assertEquals(server + "/faq/tablet.html", service.getUrlFaq());
    }
}
