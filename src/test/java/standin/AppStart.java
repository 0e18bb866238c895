package standin;

import android.app.Activity;

import com.sollevia.bouygues.btv.remote.miami.ClientListenerService;
import com.sollevia.bouygues.btv.remote.sensation.SNMPService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command, not a test (surefire runs it only when asked by name):
 * mvn -q test -Dtest=AppStart [-Dstart.activity=class] [-Dstart.data=folder] [-Dstart.seconds=n]
 *     [-Dstart.tap=view id name,...]
 * Starts the Application from the manifest, then, on a Wi-Fi network with a stand-in box (pairing code
 * 1234), the launcher activity (or the given one), runs the main looper, prints what the screen shows and
 * saves it to target/screen.png. Each view named by start.tap is then tapped in turn, the looper run again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StandInServer server;
    private static StandInBox box;

    @BeforeClass
    public static void serve() throws Exception {
        box = StandInBox.start("Décodeur TV", "1234");
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            server = AppDriver.serve(new File(data));
            System.out.println("stand-in server " + server.url() + " on " + data);
        }
    }

    @AfterClass
    public static void stop() {
        box.close();
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        AppDriver driver = new AppDriver();
        AppDriver.onWifi();
        AppDriver.bound(SNMPService.class);
        AppDriver.bound(ClientListenerService.class);
        driver.launch(name.isEmpty() ? AppDriver.launcherIntent() : AppDriver.intentFor(name));
        long millis = 1000L * Integer.parseInt(System.getProperty("start.seconds", "5"));
        Activity front = driver.run(millis);
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("=== screen ===");
                System.out.print(AppDriver.screen(front));
                System.out.println("=== tap " + tap + " ===");
                AppDriver.tap(front, tap);
                front = driver.run(millis);
            }
        }
        System.out.println("=== screen ===");
        System.out.print(AppDriver.screen(front));
        if (server != null) {
            System.out.println("=== requests to the stand-in server ===");
            server.requests().forEach(System.out::println);
        }
        try {
            File png = new File("target/screen.png");
            AppDriver.png(front, png);
            System.out.println("screen saved to " + png);
        } catch (Throwable e) {
            System.out.println("no PNG: " + e);
        }
    }
}
