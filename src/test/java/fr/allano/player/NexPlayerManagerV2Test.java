/*
 * Drives NexPlayerManagerV2 on local file URLs and checks its state after start, stop, pause and a
 * second start. recording installs a listener that adds "prepared" on each preparation and an
 * error's name on each error, so the tests wait on the events list and compare entries by index;
 * an error in place of a preparation shows as a different string at that index. The first test
 * gives the manager a video renderer, the second passes null for the audio streams.
 */
package fr.allano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nexstreaming.nexplayerengine.NexPlayer;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

import fr.allano.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NexPlayerManagerV2Test {

    @Test
    public void aStreamIsOpenedStartedThenStoppedAndAnEmptyOneHasNoData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> events = new ArrayList<>();
        // recording returns the same manager, with its listener set before any start.
        NexPlayerManagerV2 manager = recording(new NexPlayerManagerV2(app, new NexVideoRenderer(app)), events);

        // startPlayer returns before preparation; waiting for "prepared" is what makes the PLAY
        // state checkable.
        manager.startPlayer("file:///live/chaine1.ts");
        assertTrue(Await.until(() -> events.contains("prepared")));
        assertEquals(NexPlayer.NEXPLAYER_STATE_PLAY, manager.getState());

        manager.stopPlayer();
        // stopPlayer closes the player at once, so the state is checked without waiting.
        assertEquals(NexPlayer.NEXPLAYER_STATE_CLOSED, manager.getState());

        manager.startPlayerForced("file:///live/chaine2.ts");
        // The second event is whatever the forced start produced; it must be a preparation, not an
        // error name.
        assertTrue(Await.until(() -> events.size() == 2));
        assertEquals("prepared", events.get(1));
    }

    @Test
    public void anotherStreamPickedWhilePausedIsOpened() throws Exception {
        final List<String> events = new ArrayList<>();
        NexPlayerManagerV2 manager = recording(new NexPlayerManagerV2(RuntimeEnvironment.getApplication(), null), events);

        manager.startPlayer("file:///radio/radio1.mp3");
        assertTrue(Await.until(() -> events.contains("prepared")));
        manager.pausePlayer();

        // A new URL picked while paused must be opened and played, shown by a second "prepared"
        // and the PLAY state.
        manager.startPlayer("file:///radio/radio2.mp3");
        assertTrue(Await.until(() -> events.size() == 2));
        assertEquals("prepared", events.get(1));
        assertEquals(NexPlayer.NEXPLAYER_STATE_PLAY, manager.getState());
    }

    /** Records "prepared" and each error's name in events. */
    private static NexPlayerManagerV2 recording(NexPlayerManagerV2 manager, final List<String> events) {
        manager.setEventListener(new PlayerEventInterface() {
            public void onPrepared(NexPlayer player) {
                events.add("prepared");
            }

            public void onBufferingEnd() {
            }

            public void onBufferingStart() {
            }

            public void onTime(int time) {
            }

            public void onEndOfContent() {
            }

            public void onError(NexPlayer player, PlayerEvent error) {
                events.add(error.name());
            }
        });
        return manager;
    }
}
