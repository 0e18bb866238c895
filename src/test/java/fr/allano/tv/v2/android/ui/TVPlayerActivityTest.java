package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import fr.allano.Await;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.providers.BuenoBytelProvider;
import fr.allano.tv.v2.android.radioplayer.MusicService;
import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TVPlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = OldScreens.start();
        Robolectric.setupContentProvider(BuenoBytelProvider.class, AbstractBytelContent.AUTHORITY);
        OldScreens.configure(app);
    }

    /**
     * A tap on the mosaic stops the radio, which says so on the bus, then the live player opens the
     * channel's stream; the programme panel opens the programme sheet.
     */
    @Test
    public void mosaicTapOpensTheLivePlayer() throws Exception {
        AppDriver driver = new AppDriver();
        Activity home = driver.launch(AppDriver.intentFor(HomeActivity.class.getName()));
        GridView mosaic = ((com.handmark.pulltorefresh.library.PullToRefreshBase<GridView>) home.findViewById(R.id.gridView))
                .getRefreshableView();
        assertTrue(Await.until(() -> mosaic.getAdapter() != null && mosaic.getAdapter().getCount() == 5));
        // Forgets the services started while the home screen loaded, so the next one recorded is
        // the tap's.
        shadowOf(app).clearStartedServices();

        // The item view for position 0 is built from the adapter and handed to the click.
        mosaic.performItemClick(mosaic.getAdapter().getView(0, null, mosaic), 0, 0);
        Intent quit = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.ACTION_QUIT, quit.getAction());
        // The quit intent is delivered to a freshly created service, which is destroyed right
        // after.
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class, quit).create().startCommand(0, 1);
        music.destroy();

        Activity player = driver.run(1000);
        assertEquals(TVPlayerActivity.class, player.getClass());
        // the stream opens once the channel strip has hidden (a delayed task)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Await.until(() -> server.requests().stream().anyMatch(r -> r.path.equals("/live/un.m3u8"))));

        // the programme sheet of the current programme
        player.findViewById(R.id.layout_program_infos).performClick();
        // The title view exists only once the sheet is shown, hence the null check inside the
        // poll.
        assertTrue(Await.until(() -> {
            View title = player.findViewById(R.id.tv_full_program_info_title);
            return title != null && "Le journal".equals(((TextView) title).getText().toString());
        }));
    }
}
