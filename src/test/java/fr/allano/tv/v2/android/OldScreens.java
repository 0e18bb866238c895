package fr.allano.tv.v2.android;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import android.content.Context;

import com.android.volley.VolleyError;

import fr.allano.Await;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.ConfigManager;
import fr.allano.tv.v2.android.data.model.WsConfigData;
import fr.allano.tv.v2.android.ui.SplashScreenActivity;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.priremex.AuthenticationManagerForBytelService;
import standin.StandInServer;
import standin.AppDriver;

/**
 * Test support of the older screens: one stand-in server on src/test/resources/oldscreens for the
 * class loader (the settings it applies are read into constants once), on Wi-Fi, with fresh
 * application singletons (manager, box recordings, sign-in) for each test's application.
 */
public final class OldScreens {

    private static StandInServer server;

    private OldScreens() {
    }

    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = StandInServer.start(new File("src/test/resources/oldscreens"));
            server.applySettings();
            Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        }
        AppDriver.onWifi();
        // singletons of the application's previous test
        reset(BuenoApplicationManager.class, "sInstance");
        reset(WanboxController.class, "sInstance");
        reset(AuthenticationManagerForBytelService.class, "sSharedInstance");
        Field managers = AuthenticationManagerForBytelService.class.getDeclaredField("sAuthenticationManagersMap");
        managers.setAccessible(true);
        ((java.util.Map<?, ?>) managers.get(null)).clear();
        return server;
    }

    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Downloads the configuration as the start does, so that its URLs are in the preferences. */
    public static void configure(Context context) throws Exception {
        BuenoApplicationManager.getInstance(context);
        AtomicBoolean done = new AtomicBoolean();
        ConfigManager.getConfigFile(context, new SplashScreenActivity.NetworkConfigFileListener() {
            @Override
            public void onResponse(WsConfigData resultConfigData) {
                done.set(resultConfigData != null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        if (!Await.until(done::get)) {
            throw new AssertionError("no configuration");
        }
    }
}
