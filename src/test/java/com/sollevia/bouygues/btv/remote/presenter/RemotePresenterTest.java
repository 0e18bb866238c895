package com.sollevia.bouygues.btv.remote.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.view.KeyEvent;

import com.google.android.tv.support.remote.discovery.DeviceInfo;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.remote.adapter.item.RemoteDeviceItem;
import com.sollevia.bouygues.btv.remote.miami.ClientListenerService;
import com.sollevia.bouygues.btv.remote.miami.DiscoveryManager;
import com.sollevia.bouygues.btv.remote.miami.MiamiRemoteService;
import com.sollevia.bouygues.btv.remote.miami.RemotePreferences_Factory;
import com.sollevia.bouygues.btv.remote.sensation.SNMPService;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;
import com.sollevia.bouygues.btv.remote.sensation.service.RemoteSensationPreferences;

import com.google.android.tv.support.remote.discovery.Discoverer;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.miami.DiscovererWrapper;
import com.sollevia.bouygues.btv.remote.miami.MiamiDiscovererService;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;
import com.sollevia.bouygues.btv.remote.task.SensationDataDownloadTask;
import java.io.File;
import java.util.Set;
import retrofit2.Retrofit;
import standin.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import dagger.internal.MembersInjectors;
import standin.StandInBox;

/**
 * The remote on the boxes of this machine: the older box's keypad (SNMP), and the Android TV
 * box's pairing and keys (ClientListenerService).
 */
@RunWith(RobolectricTestRunner.class)
public class RemotePresenterTest {

    private StandInBox box;
    private final List<String> screens = new CopyOnWriteArrayList<>();
    private RemotePresenter presenter;
    private Application application;
    private ServiceController<SNMPService> snmp;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        box = StandInBox.start("Decodeur TV", "1234");
        application = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        snmp = Robolectric.buildService(SNMPService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(application, SNMPService.class),
                new ComponentName(application, SNMPService.class), snmp.get().onBind(null));
        ServiceController<ClientListenerService> client = Robolectric.buildService(ClientListenerService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(application, ClientListenerService.class),
                new ComponentName(application, ClientListenerService.class), client.get().onBind(null));
        MiamiRemoteService miamiRemoteService = new MiamiRemoteService(application,
                new DiscoveryManager(application, (NsdManager) application.getSystemService(Context.NSD_SERVICE)),
                RemotePreferences_Factory.create(MembersInjectors.noOp(), () -> application, () -> gson).get());
        presenter = new RemotePresenter(miamiRemoteService, application, new RemoteSensationPreferences(application, gson));
        presenter.setRemoteView((RemoteView) Proxy.newProxyInstance(RemoteView.class.getClassLoader(), new Class<?>[] {RemoteView.class},
                (proxy, method, args) -> {
                    screens.add(method.getName());
                    return null;
                }));
        presenter.init();
        ShadowLooper.idleMainLooper();
        // Android starts the service that the presenter asks for.
        if (shadowOf(application).getNextStartedService() != null) {
            client.startCommand(0, 1);
        }
    }

    @After
    public void tearDown() {
        box.close();
    }

    @Test
    public void theOlderBoxGetsTheKeypadOrdersOverSnmp() throws Exception {
        presenter.setSelectedDevice(new RemoteDeviceItem(Host.builder().hostname("Decodeur-salon").ipaddress("127.0.0.1").build()));
        assertTrue(screens.contains("openSensationRemoteScreen"));
        // The service opens its SNMP link to the new address in the background.
        Field link = SNMPService.class.getDeclaredField("mSNMPv1CommunicationInterface");
        link.setAccessible(true);
        await(() -> {
            try {
                return link.get(snmp.get()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        presenter.sendSensationKeyCode("7");
        await(() -> !box.received().isEmpty());
        assertEquals(List.of("snmp 1.3.6.1.4.1.8711.101.13.1.3.28.0=7"), box.received());
    }

    @Test
    public void theAndroidTvBoxIsPairedWithItsCodeThenGetsTheKeys() throws Exception {
        String[] address = System.getProperty("btv.tvRemoteBoxes").split("@");
        presenter.setSelectedDevice(new RemoteDeviceItem(DeviceInfo.fromUri(Uri.parse("tvremote://" + address[1] + "?name=Decodeur"))));
        ShadowLooper.idleMainLooper();
        shadowOf(application).getNextStartedService();
        await(() -> screens.contains("openParingScreen"));
        assertTrue(screens.contains("openParingScreen"));

        presenter.pairDevice("1234");
        await(() -> screens.contains("openRemoteScreen"));
        assertTrue(screens.contains("openRemoteScreen"));

        presenter.onKeyPressEvent(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
        await(() -> box.received().size() == 3);
        assertEquals(List.of("pairing 1234 accepted", "interactive 1", "key 0 " + KeyEvent.KEYCODE_DPAD_CENTER), box.received());
    }

    @Test
    public void theBoxesOfTheHomeNetworkAreFound() throws Exception {
        List<String> found = new CopyOnWriteArrayList<>();
        try (StandInServer router = StandInServer.start(new File("src/test/resources/replay/router-fast"))) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl(router.url() + "/").build();
            Gson gson = new Gson();
            RemoteMultipleConnectionPresenter search = new RemoteMultipleConnectionPresenter(
                    new MiamiDiscovererService(new DiscovererWrapper(new Discoverer(application))),
                    new SensationDataDownloadTask(new SensationDataDownloadService(retrofit.create(SensationApiClient.class), gson),
                            new FindDeviceInNetworkService(retrofit.create(FindDeviceInNetworkApiClinet.class), gson)));
            search.setRemoteMultipleConnectionView((RemoteMultipleConnectionView) Proxy.newProxyInstance(
                    RemoteMultipleConnectionView.class.getClassLoader(), new Class<?>[] {RemoteMultipleConnectionView.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onDeviceFound")) {
                            found.add("android tv " + ((DeviceInfo) args[0]).getName());
                        } else if (method.getName().equals("onSensationDeviceFound")) {
                            found.add("box " + ((RemoteDeviceItem) args[0]).getName());
                        }
                        return null;
                    }));
            search.initDiscovery();
            search.restartDiscovery();
            await(() -> found.size() == 2);
            search.stopDiscovery();
        }
        assertEquals(Set.of("android tv Decodeur TV", "box Decodeur-salon"), Set.copyOf(found));
    }
}
