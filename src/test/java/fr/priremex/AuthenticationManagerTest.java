package fr.priremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import fr.allano.Await;
import fr.priremex.model.AuthentIdentifiers;
import fr.priremex.view.AuthentPopUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;
import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationManagerTest {

    @Test
    public void refusedCredentialsBringThePopUpBackWhoseAnswerIsTriedAgain() throws Exception {
        AppDriver.onWifi();
        try (StandInServer server = StandInServer.start(new File("src/test/resources/oldlibs"))) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The sign-in service refuses these credentials.
            AuthenticationManagerForBytelService.setUrls(server.url() + "/oauth/refused", server.url() + "/oauth/refused");
            AuthenticationManagerForBytelService.setAuthenticationRequestPolicies(java.util.Collections.singletonMap(
                    "live", AuthenticationManager.AUTHENTICATION_REQUEST_POLICY.Explicit));
            AuthenticationManager manager = AuthenticationManagerForBytelService.getInstance()
                    .getAuthenticationManager(activity, "live", "pwd", false);
            manager.setActivityContext(activity);
            final List<Integer> notifications = new ArrayList<>();
            // Observers receive an AuthenticationNotification, and the types are collected in the
            // order they arrive.
            manager.addObserver((observable, data) -> notifications.add(((AuthenticationNotification) data).getType()));

            // No credentials yet: the pop-up asks for them.
            manager.getResponseToken();
            ShadowActivity shadow = shadowOf(activity);
            Intent popUp = shadow.getNextStartedActivityForResult().intent;
            assertEquals(AuthentPopUpActivity.class.getName(), popUp.getComponent().getClassName());

            // The user types them in the pop-up and confirms.
            AuthentPopUpActivity screen = Robolectric.buildActivity(AuthentPopUpActivity.class, popUp).setup().get();
            ((EditText) screen.findViewById(fr.priremex.R.id.popup_authent_login)).setText("abonne");
            ((EditText) screen.findViewById(fr.priremex.R.id.popup_authent_password)).setText("faux");
            ((Button) screen.findViewById(fr.priremex.R.id.button_authent_accept)).performClick();
            // Accepting finishes the pop-up, which leaves its result code and intent on the
            // shadow.
            assertTrue(screen.isFinishing());
            // The pop-up's result code and intent are handed to the manager along with the request
            // code it used for the pop-up.
            manager.onActivityResult(activity, manager.mRequestCodeAuthenticationCredentials,
                    shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

            // Refused: the observers hear the failure and the pop-up comes back.
            assertTrue(Await.until(() -> !notifications.isEmpty()));
            // The refusal is reported as AUTHENTICATION_FAILED_NETWORK_ERROR in the first
            // notification.
            assertEquals(AuthenticationNotification.AUTHENTICATION_FAILED_NETWORK_ERROR, (int) notifications.get(0));
            // The failed attempt starts the pop-up a second time.
            Intent again = shadow.getNextStartedActivityForResult().intent;
            assertEquals(AuthentPopUpActivity.class.getName(), again.getComponent().getClassName());
            // The typed login abonne appears in the form body as abonne%40mail.example, %40 being
            // the encoded @.
            assertTrue(server.requests().get(0).body.contains("username=abonne%40mail.example"));
            // No token is kept after the refusal.
            assertTrue(!manager.hasToken());
        }
    }

    @Test
    public void aPasswordRefusedWithStatus400IsToldAsAWrongPassword() throws Exception {
        AppDriver.onWifi();
        try (StandInServer server = StandInServer.start(new File("src/test/resources/oldlibs"))) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The sign-in service refuses the password with status 400 and an OAuth error body.
            AuthenticationManagerForBytelService.setUrls(server.url() + "/oauth/wrong-password", server.url() + "/oauth/wrong-password");
            AuthenticationManagerForBytelService.setAuthenticationRequestPolicies(java.util.Collections.singletonMap(
                    "radio", AuthenticationManager.AUTHENTICATION_REQUEST_POLICY.Explicit));
            AuthenticationManager manager = AuthenticationManagerForBytelService.getInstance()
                    .getAuthenticationManager(activity, "radio", "pwd", false);
            manager.setActivityContext(activity);
            manager.setCredentials("abonne", "faux");
            // The credentials are already set, so this call goes to the wrong-password endpoint,
            // which answers with status 400.
            manager.getResponseToken();

            // The pop-up comes back and tells the password is wrong.
            ShadowActivity shadow = shadowOf(activity);
            // The pop-up is started again asynchronously, so the test polls for it.
            assertTrue(Await.until(() -> shadow.peekNextStartedActivityForResult() != null));
            // Building the pop-up from that intent makes it show the error dialog.
            Robolectric.buildActivity(AuthentPopUpActivity.class, shadow.getNextStartedActivityForResult().intent).setup();
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(error);
            // The message is the string resource for error 106.
            assertEquals(activity.getString(fr.priremex.R.string.authentpopup_erreur_106),
                    shadowOf(error).getMessage().toString());
        }
    }

    @Test
    public void policiesSetAtStartUpBeforeTheServiceExistsAreKept() throws Exception {
        // Clears the shared instance by reflection so that no service exists when the policies are
        // set.
        Field instance = AuthenticationManagerForBytelService.class.getDeclaredField("sSharedInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        HashMap<String, AuthenticationManager.AUTHENTICATION_REQUEST_POLICY> policies = new HashMap<>();
        policies.put("start", AuthenticationManager.AUTHENTICATION_REQUEST_POLICY.Auto);
        // Policies set while sSharedInstance is null must still reach the instance that
        // getInstance builds.
        AuthenticationManagerForBytelService.setAuthenticationRequestPolicies(policies);
        assertNotNull(AuthenticationManagerForBytelService.getInstance()
                .getAuthenticationManager(RuntimeEnvironment.getApplication(), "start", "pwd", false));
    }

    @Test
    public void aStoredPasswordWithAnAccentIsReadBackUnchanged() {
        AuthentIdentifiers identifiers = new AuthentIdentifiers();
        // The password is stored under key1 and must read back with its accented character intact.
        identifiers.setPassword("café", "key1");
        assertEquals("café", identifiers.getPassword("key1"));
    }
}
