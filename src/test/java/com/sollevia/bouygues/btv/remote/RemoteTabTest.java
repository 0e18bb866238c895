/*
 * Drives the app from its home screen to the Remote tab and checks both ways of controlling a box.
 * The box listed as Decodeur TV is paired with a four-digit code and then receives key presses,
 * while Decodeur-salon gets keypad presses through SNMPService. The server and StandInBox start
 * once per class. Before each test the box's received log is cleared, SNMPService is bound, the
 * home is opened, and the test waits until both boxes are listed. box.received(n) returns what the
 * box got, compared in order.
 */
package com.sollevia.bouygues.btv.remote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.remote.sensation.SNMPService;
import com.sollevia.bouygues.btv.replay.AppHome;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.AppDriver;
import standin.StandInBox;
import standin.StandInServer;

/**
 * The home's Remote tab: the boxes of the home network (the Android TV box by discovery, the older one through
 * the home router), then the Android TV box paired with its code and driven by keys, or the older box's keypad
 * over SNMP.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTabTest {

    private static StandInServer server;
    private static StandInBox box;
    private final AppDriver driver = new AppDriver();
    private ServiceController<SNMPService> snmp;
    private Activity home;
    private RecyclerView boxes;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppHome.serve();
        box = StandInBox.start("Decodeur TV", "1234");
    }

    @AfterClass
    public static void stop() {
        server.close();
        box.close();
    }

    @Before
    public void openTheRemoteTab() {
        // The box lives for the whole class, so the log is cleared here; otherwise orders from an
        // earlier test would be counted.
        box.received().clear();
        // Keeps a handle on SNMPService so that the SNMP test can read its link field through
        // snmp.get().
        snmp = AppDriver.bound(SNMPService.class);
        home = AppHome.open(driver);
        AppHome.tap(driver, R.id.remote_button);
        boxes = home.findViewById(R.id.remote_device_list);
        // The test waits for both rows, then compares the names as a TreeSet, so the order of the
        // rows does not matter.
        AppHome.until(driver, () -> boxes.getChildCount() == 2);
        Set<String> found = new TreeSet<>();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            found.add(((TextView) boxes.getChildAt(i).findViewById(R.id.remote_name)).getText().toString());
        }
        assertEquals(Set.of("Decodeur TV", "Decodeur-salon"), found);
    }

    /**
     * Clicks every row whose name matches, then runs the app for 200 ms so the click takes effect.
     */
    private void choose(String name) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            View item = boxes.getChildAt(i);
            if (((TextView) item.findViewById(R.id.remote_name)).getText().toString().equals(name)) {
                item.performClick();
            }
        }
        driver.run(200);
    }

    @Test
    public void theAndroidTvBoxIsPairedWithItsCodeThenGetsTheKeys() throws Exception {
        choose("Decodeur TV");
        AppHome.until(driver, () -> home.findViewById(R.id.remote_paring_code) != null);
        int[] digits = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        // Typing 1, 2, 3 and 4 into the four digit fields makes the code 1234 given to the box.
        for (int i = 0; i < digits.length; i++) {
            ((EditText) home.findViewById(digits[i])).setText(String.valueOf(i + 1));
        }
        AppHome.until(driver, () -> home.findViewById(R.id.btn_nav_ok) != null);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN touch is dispatched to the OK view, and the box is expected to
        // receive DPAD_CENTER from it.
        home.findViewById(R.id.btn_nav_ok).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The box must see the pairing, then interactive mode, then the key, in that order.
        assertEquals(List.of("pairing 1234 accepted", "interactive 1", "key 0 " + KeyEvent.KEYCODE_DPAD_CENTER), box.received(3));
    }

    @Test
    public void theOlderBoxGetsTheKeypadOrdersOverSnmp() throws Exception {
        choose("Decodeur-salon");
        // The service opens its SNMP link to the chosen box in the background.
        Field link = SNMPService.class.getDeclaredField("mSNMPv1CommunicationInterface");
        link.setAccessible(true);
        AppHome.until(driver, () -> {
            try {
                return home.findViewById(R.id.btn7) != null && link.get(snmp.get()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        home.findViewById(R.id.btn7).performClick();
        assertEquals(List.of("snmp 1.3.6.1.4.1.8711.101.13.1.3.28.0=56"), box.received(1));
    }
}
