package com.sollevia.bouygues.btv.authentication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.ProxyPreferences;
import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.terms.service.TermsOfUsePreferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import standin.AppDriver;
import standin.StandInServer;

/**
 * The login screen as the settings open it, on the sign-in stand-in that knows one account
 * (client@example.com / secret1, the core data's settings).
 */
@RunWith(RobolectricTestRunner.class)
public class ExplicitAuthenticationActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.serve(new File(ExplicitAuthenticationActivityTest.class.getResource("/core").toURI()));
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    private final AppDriver driver = new AppDriver();

    @Before
    public void theSplashHasLoadedTheConfigurationAndTodaysData() {
        AppDriver.onWifi();
        // With the terms already accepted, the splash goes on to the next screen instead of
        // stopping at the terms.
        Graph.<TermsOfUsePreferences>get("termsOfUsePreferences").setTermsOfUseAccepted(true);
        Activity splash = driver.launch(AppDriver.launcherIntent());
        // Drives for up to 10000 ms until a screen other than the splash is in front, so each test
        // starts once the splash has loaded its data.
        driver.runUntil(activity -> activity != splash, 10000);
    }

    @Test
    public void anEmptyFieldAndARefusalShowTheirErrorsThenTheAccountSignsInAndReturns() {
        Activity settings = driver.launch(new Intent(AppDriver.app(),
                Graph.<ActivityClassProvider>get("activityClass").getSettingsActivityClass())); // field activityClassProvider
        AppDriver.tap(settings, "login_fixed_button");
        // The login button opens the authentication screen, and the wait hands it back once it is
        // in front.
        Activity activity = driver.runUntil(front -> front instanceof ExplicitAuthenticationActivity, 5000);

        // An empty password gives the wrong-credentials message, not the invalid-password one that
        // a wrong password gives next.
        login(activity, "client@example.com", "");
        assertTrue(shows(error(R.string.error_message_wrong_credentals)));
        login(activity, "client@example.com", "wrong");
        assertTrue(shows(error(R.string.error_message_invalid_password)));
        // A refused attempt leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        // The blanks around the login are deliberate: sign-in still succeeds with them.
        login(activity, " client@example.com ", "secret1");
        // the new sign-in's contract is fetched from the profile platform for the push targeting
        ProxyPreferences proxyPreferences = Graph.get("proxyPreferences");
        // The contract id arrives through a further request after sign-in, so the wait covers both
        // it and the screen finishing.
        driver.runUntil(front -> "C-4815".equals(proxyPreferences.getContractId()) && activity.isFinishing(), 10000);
        assertEquals("C-4815", proxyPreferences.getContractId());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_fixed_status).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.login_fixed_button).getVisibility());
    }

    @Test
    public void onlyOnTheOperatorsNetworkDoesThePlayerSignInWithoutCredentials() {
        AuthService authService = Graph.get("authService");
        ConnectivityManager connectivityManager = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile data alone does not allow implicit sign-in; the Wi-Fi set next does.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(authService.tryAuthenticateImplicit());

        // the home box on this Wi-Fi (core data: api/network) says it is the operator's
        AppDriver.onWifi();
        assertTrue(authService.tryAuthenticateImplicit());
        assertEquals(PfsProxy.MODE_FIXED, authService.getAuthMode());
    }

    private static void login(Activity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.authentication_login)).setText(login);
        ((EditText) activity.findViewById(R.id.authentication_password)).setText(password);
        activity.findViewById(R.id.authentication_button).performClick();
    }

    private boolean shows(String text) {
        // The text is looked for again on the screen that runUntil hands back, and that check is
        // the result.
        return AppDriver.screen(driver.runUntil(front -> AppDriver.screen(front).contains(text), 5000)).contains(text);
    }

    private static String error(int message) {
        return AppDriver.app().getString(message);
    }
}
