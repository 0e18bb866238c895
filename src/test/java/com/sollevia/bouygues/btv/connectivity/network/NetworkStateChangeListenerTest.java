package com.sollevia.bouygues.btv.connectivity.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.apiclient.AppleCountryServiceClient;
import com.sollevia.bouygues.btv.connectivity.event.ConnectivityChangedEvent;
import com.sollevia.bouygues.btv.connectivity.event.NetworkChangedErrorEvent;
import com.sollevia.bouygues.btv.connectivity.event.ShowRoamingErrorEvent;
import com.sollevia.bouygues.btv.connectivity.task.CheckIfNetworkValid;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.retrofit.ApiClientFactory;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateChangeListenerTest {

    private final List<Object> events = new ArrayList<>();
    private StandInServer server;
    private Context context;
    private SettingPreferences settingPreferences;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve(new File(getClass().getResource("/core").toURI()));
        context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        OrientationConfigService orientationConfigService = new OrientationConfigService(context);
        settingPreferences = new SettingPreferences(context, gson);
        CustomOkHttpClientFactory okHttpClientFactory = new CustomOkHttpClientFactory(new DeviceUtils(orientationConfigService, context, settingPreferences));
        GeneralConfigurationService configurationService = new GeneralConfigurationService(new GeneralConfigPreferences(context, gson),
                new GeneralConfigApiClientFactory(gson, okHttpClientFactory), orientationConfigService);
        configurationService.getGeneralConfiguration();
        GsmService gsmService = new GsmService(context,
                new ApiClientFactory(gson, okHttpClientFactory).buildService(server.url() + "/", AppleCountryServiceClient.class), settingPreferences);
        EventBus eventBus = new EventBus();
        eventBus.register(this);
        new NetworkStateChangeListener(context, eventBus, new CheckIfNetworkValid(configurationService, gsmService));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void airplaneModeGivesTheNetworkError() throws Exception {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        networkChanged();
        assertEquals(NetworkChangedErrorEvent.class, awaitEvent().getClass());
    }

    @Test
    public void anAuthorizedCountryGivesConnected() throws Exception {
        networkChanged();
        assertEquals(ConnectivityChangedEvent.class, awaitEvent().getClass());
        assertEquals("FR", settingPreferences.getCountryCode());
    }

    @Test
    public void roamingAbroadGivesTheRoamingErrorAfterTwoSeconds() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("it");

        networkChanged();
        awaitBackgroundCheck();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShowRoamingErrorEvent.class, events.get(0).getClass());
    }

    private void networkChanged() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object awaitEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.get(0);
    }

    /** Waits until the check's result has reached the main thread, which schedules the delayed error. */
    private void awaitBackgroundCheck() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
