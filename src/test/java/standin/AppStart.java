package standin;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command, not a test (surefire runs it only when asked by name):
 * mvn -q test -Dtest=AppStart [-Dstart.activity=class] [-Dstart.data=folder] [-Dstart.seconds=n]
 *     [-Dstart.tap=view id name,...] [-Dstart.type=view id name=text,...]
 * Starts the Application from the manifest, then, on a Wi-Fi network with a stand-in box (pairing code
 * 1234), the launcher activity (or the given one), runs the main looper, prints what the screen shows and
 * saves it to target/screen.png. Each view named by start.tap is then tapped in turn, the looper run again.
 * Each field named by start.type is typed into once a run ends with it on the screen, before the next tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StandInServer server;
    private static StandInBox box;
    private final List<String> typing = new ArrayList<>(Arrays.asList(System.getProperty("start.type", "").split(",")));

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
        driver.launch(name.isEmpty() ? AppDriver.launcherIntent() : AppDriver.intentFor(name));
        long millis = 1000L * Integer.parseInt(System.getProperty("start.seconds", "5"));
        Activity front = type(driver, driver.run(millis), millis);
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("=== screen ===");
                System.out.print(AppDriver.screen(front));
                System.out.println("=== tap " + tap + " ===");
                AppDriver.tap(front, tap);
                front = type(driver, driver.run(millis), millis);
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

    /** Types each start.type entry whose field the screen shows, once, then runs the looper again. */
    private Activity type(AppDriver driver, Activity front, long millis) {
        boolean typed = false;
        for (String entry : new ArrayList<>(typing)) {
            String[] field = entry.split("=", 2);
            if (field.length == 2 && front.findViewById(front.getResources().getIdentifier(field[0], "id", front.getPackageName())) != null) {
                System.out.println("=== type " + entry + " ===");
                AppDriver.type(front, field[0], field[1]);
                typing.remove(entry);
                typed = true;
            }
        }
        return typed ? driver.run(millis) : front;
    }
}
