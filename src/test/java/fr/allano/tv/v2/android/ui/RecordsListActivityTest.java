/*
 * Opens RecordsListActivity against the shared OldScreens server, with the content provider
 * registered and the configuration downloaded first so its URLs are in the preferences. The first
 * test waits for the box's two recordings, which need a token request first, then adds a recording
 * through the options menu and checks the request sent and the success dialog; the second opens a
 * daily recording and checks its recurrence. Menus are driven through selectMenuItem, and the
 * front screen after each action is read from AppDriver.run.
 */
package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fr.allano.Await;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.providers.BuenoBytelProvider;
import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordsListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // start also clears the application singletons, so each test signs in again.
        server = OldScreens.start();
        // Registered before configure so that everything run from here on can reach the provider.
        Robolectric.setupContentProvider(BuenoBytelProvider.class, AbstractBytelContent.AUTHORITY);
        OldScreens.configure(app);
    }

    /**
     * Builds the options menu in a RoboMenu as the activity would, then selects the first item
     * whose title equals title exactly; no match fails the test with the title it looked for.
     */
    private static void selectMenuItem(Activity activity, String title) {
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The box's recordings (after sign-in), then a new recording sent to the box. */
    @Test
    public void listsRecordingsThenAddsOne() throws Exception {
        AppDriver driver = new AppDriver();
        Activity list = driver.launch(AppDriver.intentFor(RecordsListActivity.class.getName()));
        ListView records = (ListView) list.findViewById(R.id.listView);
        // The adapter is set later, so the wait covers both a missing adapter and its count.
        assertTrue(Await.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2));
        // The recordings come only after a sign-in request reached /oauth/token.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/oauth/token")));

        selectMenuItem(list, app.getString(R.string.activity_record_add));
        // Runs the app 300 ms and returns the front activity, which the menu action must have made
        // RecordProgramActivity.
        Activity program = driver.run(300);
        assertEquals(RecordProgramActivity.class, program.getClass());
        Spinner channels = (Spinner) program.findViewById(R.id.spinnerChaine);
        // The channels load later; the form is filled only once the spinner has items.
        assertTrue(Await.until(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0));
        ((EditText) program.findViewById(R.id.editTitle)).setText("Mon enregistrement");
        selectMenuItem(program, app.getString(R.string.record_add_record));
        assertTrue(Await.until(() -> server.requests().stream()
                .anyMatch(r -> r.path.equals("/wanbox/sendScheduledChannelListCommandWS"))));
        // The first request to that path must carry the typed title in its body.
        StandInServer.Request add = server.requests().stream()
                .filter(r -> r.path.equals("/wanbox/sendScheduledChannelListCommandWS")).findFirst().get();
        assertTrue(add.body.contains("Mon enregistrement"));
        // Each poll reads the latest dialog again, until its message equals the success text.
        assertTrue(Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog()
                .findViewById(R.id.sdl__message) != null && app.getString(R.string.wanbox_success).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sdl__message)).getText().toString())));
    }

    /** A daily recording opened from the list to be modified keeps its recurrence. */
    @Test
    public void modifyingADailyRecordingKeepsItsRecurrence() throws Exception {
        AppDriver driver = new AppDriver();
        Activity list = driver.launch(AppDriver.intentFor(RecordsListActivity.class.getName()));
        ListView records = (ListView) list.findViewById(R.id.listView);
        assertTrue(Await.until(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2));

        // "Flash info", every day (periodicity 01)
        records.performItemClick(null, 1, 1);
        Activity program = driver.run(300);
        assertEquals(RecordProgramActivity.class, program.getClass());
        Spinner channels = (Spinner) program.findViewById(R.id.spinnerChaine);
        assertTrue(Await.until(() -> channels.getAdapter() != null && channels.getAdapter().getCount() > 0));
        Spinner recurrence = (Spinner) program.findViewById(R.id.spinnerRecurrence);
        // The recurrence spinner must show the daily label.
        assertEquals(app.getString(R.string.periodicity_daily), recurrence.getSelectedItem());
    }
}
