package fr.allano.wanbox.data.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import fr.allano.Await;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.tv.v2.android.data.providers.BuenoBytelProvider;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.interfaces.DeleteRecordProgramListener;
import fr.allano.wanbox.interfaces.GetScheduledProgramsListener;
import fr.allano.wanbox.interfaces.WanBoxDisconnectListener;
import fr.allano.wanbox.network.loader.CustomerInfoWorker;
import fr.priremex.AuthenticationManager;
import fr.priremex.AuthenticationManagerForBytelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class WanboxControllerTest {

    @Test
    public void signsInThenListsTheBoxRecordingsAndDisconnects() throws Exception {
        // Puts the device on Wi-Fi before any request is made.
        AppDriver.onWifi();
        try (StandInServer server = StandInServer.start(new File("src/test/resources/oldlibs"))) {
            // The recordings get their channel's logo from the EPG provider.
            Robolectric.setupContentProvider(BuenoBytelProvider.class, AbstractBytelContent.AUTHORITY);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences prefs = activity.getSharedPreferences("fr.allano.tv.v2.android", 0);
            // commit writes synchronously, so the values are present when the controller is
            // created.
            prefs.edit().putString("configWanboxUrl", server.url() + "/wanbox/")
                    .putString("configLiveSmashCustomerId", "C123").commit();
            // As the app's manager does: the sign-in URLs and the way to ask for a token.
            AuthenticationManagerForBytelService.setUrls(server.url() + "/oauth/token", server.url() + "/oauth/token");
            AuthenticationManagerForBytelService.setAuthenticationRequestPolicies(java.util.Collections.singletonMap(
                    "wanbox-app", AuthenticationManager.AUTHENTICATION_REQUEST_POLICY.Explicit));
            AuthenticationManagerForBytelService service = AuthenticationManagerForBytelService.getInstance();
            // getInstance takes the activity, the preferences just written and the sign-in
            // service.
            WanboxController controller = WanboxController.getInstance(activity, prefs, service);
            // The sign-in for wanbox-app uses these credentials; the resulting token is checked in
            // the Authorization header below.
            service.getAuthenticationManager(activity, "wanbox-app", "wanbox-secret", false).setCredentials("abonne", "secret");

            final AtomicReference<ScheduledProgramResult> list = new AtomicReference<>();
            controller.getRecordPrograms(new GetScheduledProgramsListener() {
                @Override
                public void onProgramsReceived(ScheduledProgramResult result) {
                    list.set(result);
                }

                @Override
                public void onProgramReceivedError(int code, String description, ScheduledProgramResult result) {
                }
            });
            assertTrue(Await.until(() -> list.get() != null));

            assertEquals(2, list.get().mScheduledProgramList.size());
            assertEquals("R1", list.get().mScheduledProgramList.get(0).mRecordId);
            assertEquals("Le journal", list.get().mScheduledProgramList.get(0).mProgramTitle);
            assertEquals("102", list.get().mScheduledProgramList.get(1).mChannelEPGId);
            // Expected in milliseconds, written as 29,552,400 minutes times 60,000 ms per minute,
            // which gives 1,773,144,000,000.
            assertEquals(29552400L * 60_000, list.get().mScheduledProgramList.get(0).getBeginRecord());
            // The customer id comes from the configuration; the token from the sign-in.
            StandInServer.Request info = server.requests().stream()
                    .filter(r -> r.path.equals("/wanbox/getCustomerInfoWS")).findFirst().get();
            // The customer id from the preferences is sent in the request body.
            assertTrue(info.body.contains("C123"));
            StandInServer.Request records = server.requests().stream()
                    .filter(r -> r.path.equals("/wanbox/getScheduledChannelListWS")).findFirst().get();
            // The request for the recording list carries the access token as a Bearer header.
            assertEquals("Bearer ACCESS-42", records.header("Authorization"));

            // The box's answer to a deletion is cut off: the deletion fails, the app goes on.
            final AtomicReference<Integer> deleteError = new AtomicReference<>();
            controller.deleteRecordProgram(list.get().mScheduledProgramList.get(0), new DeleteRecordProgramListener() {
                @Override
                public void onProgramsDeleted(ScheduledProgramResult result) {
                }

                @Override
                public void onProgramsDeletedError(int code, String description, ScheduledProgramResult result) {
                    deleteError.set(code);
                }
            });
            assertTrue(Await.until(() -> deleteError.get() != null));
            // A cut-off answer reaches the error callback as CODE_INTERNAL_ERROR.
            assertEquals(ScheduledProgramResult.CODE_INTERNAL_ERROR, (int) deleteError.get());

            final AtomicReference<ScheduledProgramResult> quit = new AtomicReference<>();
            controller.disconnect(new WanBoxDisconnectListener() {
                @Override
                public void onDisconnect(ScheduledProgramResult result) {
                    quit.set(result);
                }

                @Override
                public void onDisconnectError(int code, String description, ScheduledProgramResult result) {
                }
            });
            assertTrue(Await.until(() -> quit.get() != null));
            // Disconnecting must have reached the quit endpoint.
            assertNotNull(server.requests().stream().filter(r -> r.path.equals("/wanbox/sendQuitCommandWS"))
                    .findFirst().orElse(null));

            // With the box out of reach, the customer info fails with an error code, not as data.
            server.close();
            CustomerInfoWorker worker = new CustomerInfoWorker(activity, "C123");
            // run() executes on the test thread, so the error code is already set when it returns.
            worker.run();
            assertEquals(ScheduledProgramResult.CODE_INTERNAL_ERROR, worker.getErrCode());
        }
    }
}
