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
import android.widget.EditText;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.fragment.AuthenticationFragment;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import org.joda.time.DateTime;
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
 * The login screen as home and settings open it, on the sign-in stand-in that knows one account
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

    @Before
    public void theSplashHasLoadedTodaysData() {
        AppDriver.onWifi();
        Graph.<EpgPreferences>get("epgPreferences").setNowAndTonightSyncDate(DateTime.now());
    }

    @Test
    public void anEmptyFieldAndARefusalShowTheirErrorsThenTheAccountSignsInAndReturns() {
        Intent intent = new Intent(AppDriver.app(), Graph.<ActivityClassProvider>get("activityClass") /* field activityClassProvider */.getExplicitAuthenticationActivityClass());
        intent.putExtra(AuthenticationFragment.AUTH_MODE, PfsProxyService.AuthenticationLoginMode.FIXED);
        AppDriver driver = new AppDriver();
        Activity activity = driver.launch(intent);

        login(activity, "client@example.com", "");
        assertTrue(AppDriver.screen(driver.run(500)).contains(error(R.string.error_message_wrong_credentals)));
        login(activity, "client@example.com", "wrong");
        assertTrue(AppDriver.screen(driver.run(500)).contains(error(R.string.error_message_invalid_password)));
        assertFalse(activity.isFinishing());

        login(activity, " client@example.com ", "secret1");
        driver.run(500);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(Graph.<AuthService>get("authService").isAuthenticated());
    }

    @Test
    public void onlyOnTheOperatorsNetworkDoesThePlayerSignInWithoutCredentials() {
        AuthService authService = Graph.get("authService");
        ConnectivityManager connectivityManager = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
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

    private static String error(int message) {
        return AppDriver.app().getString(message);
    }
}
