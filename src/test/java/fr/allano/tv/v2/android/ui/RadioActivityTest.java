package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.allano.Await;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.radioplayer.MusicService;
import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        OldScreens.start();
        AtomicBoolean ready = new AtomicBoolean();
        BuenoApplicationManager.getInstance(app).getRadioEpgController().init(new InitListener() {
            @Override
            public void onInitDone(String ok) {
                ready.set(true);
            }

            @Override
            public void onError(int type, String message) {
            }
        });
        assertTrue(Await.until(ready::get));
        shadowOf(app).clearStartedServices();
    }

    /**
     * Play a radio through MusicService, started as Android resolves the screen's commands; the screen
     * follows the player's state on the bus.
     */
    @Test
    public void playThenPauseFollowsThePlayer() throws Exception {
        AppDriver driver = new AppDriver();
        RadioActivity radio = (RadioActivity) driver.launch(RadioActivity.getIntent(app, 13));
        View play = radio.findViewById(R.id.radio_play);
        View stop = radio.findViewById(R.id.radio_stop);
        driver.run(500);

        play.performClick();
        Intent url = shadowOf(app).peekNextStartedService();
        assertEquals(MusicService.ACTION_URL, url.getAction());
        assertTrue(url.getDataString().endsWith("/live/actu"));
        driver.run(500);
        // asked again, as on each return to the screen, the service answers that it plays the station
        app.startService(new Intent(MusicService.ACTION_ISPLAYING).setPackage(app.getPackageName()));
        driver.run(500);
        assertEquals(View.VISIBLE, stop.getVisibility());

        app.startService(new Intent(MusicService.ACTION_PAUSE).setPackage(app.getPackageName()));
        driver.run(500);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }

    /**
     * Once the station is stopped (the service lets its player go), a seek that reaches the service, as the
     * podcast screen's progress bar sends, is ignored and the screen plays again on the next tap.
     */
    @Test
    public void seekAfterStopIsIgnored() throws Exception {
        AppDriver driver = new AppDriver();
        RadioActivity radio = (RadioActivity) driver.launch(RadioActivity.getIntent(app, 13));
        driver.run(500);
        radio.findViewById(R.id.radio_play).performClick();
        driver.run(500);
        radio.findViewById(R.id.radio_stop).performClick();
        driver.run(500);

        app.startService(new Intent(MusicService.ACTION_SEEK).putExtra(MusicService.EXTRA_SEEK_VALUE, 60000)
                .setPackage(app.getPackageName()));
        driver.run(500);
        shadowOf(app).clearStartedServices();
        radio.findViewById(R.id.radio_play).performClick();
        assertEquals(MusicService.ACTION_URL, shadowOf(app).peekNextStartedService().getAction());
    }
}
