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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.allano.Await;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.radioplayer.MusicService;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MusicService music;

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
        music = Robolectric.buildService(MusicService.class).create().get();
    }

    /** Hands the service the commands that the screen sent, as Android would. */
    private void deliverCommands() {
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            music.onStartCommand(command, 0, 1);
        }
    }

    /** Job 6: play a radio through MusicService; the screen follows the player's state on the bus. */
    @Test
    public void playThenPauseFollowsThePlayer() throws Exception {
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, RadioActivity.getIntent(app, 13)).setup().get();
        View play = radio.findViewById(R.id.radio_play);
        View stop = radio.findViewById(R.id.radio_stop);
        deliverCommands();

        play.performClick();
        Intent url = shadowOf(app).peekNextStartedService();
        assertEquals(MusicService.ACTION_URL, url.getAction());
        assertTrue(url.getDataString().endsWith("/live/actu"));
        deliverCommands();
        assertEquals(View.VISIBLE, stop.getVisibility());

        music.onStartCommand(new Intent(MusicService.ACTION_PAUSE), 0, 2);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }
}
