package fr.allano.tv.v2.android;

import java.io.File;
import java.lang.reflect.Field;

import fr.allano.Await;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import standin.StandInServer;

/**
 * Test support of the older screens: one stand-in server on src/test/resources/oldscreens for the
 * class loader (the settings it applies are read into constants once), on Wi-Fi, with a fresh
 * application manager for each test's application.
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
        Await.onWifi();
        Field instance = BuenoApplicationManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }
}
