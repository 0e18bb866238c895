package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthModePreferences;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.config.PfsProxyConsts;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.event.PfsProxyModeChanged;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.pfsproxy.ProxyFactory;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.AppDriver;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PfsProxyServiceTest {

    private final List<PfsProxyModeChanged> modeChanges = new ArrayList<>();
    private StandInServer server;
    private AuthModePreferences authModePreferences;
    private PfsProxyService pfsProxyService;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve(new File(getClass().getResource("/core").toURI()));
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        EventBus eventBus = new EventBus();
        eventBus.register(this);
        authModePreferences = new AuthModePreferences(context, gson);
        ProxyFactory proxyFactory = new ProxyFactory();
        pfsProxyService = new PfsProxyService(context, proxyFactory.buildPfsProxy(), proxyFactory.buildPfsLogger(), proxyFactory.buildPfsSecureStorage(),
                new ProxyCallListener(), new PfsProxyErrorResolverService(gson), eventBus, authModePreferences,
                new DeviceUtils(new OrientationConfigService(context), context, new SettingPreferences(context, gson)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Subscribe
    public void onEvent(PfsProxyModeChanged event) {
        modeChanges.add(event);
    }

    @Test
    public void requestsReachThePlatformAndAnswerWithTheirBodyOrStatus() throws Exception {
        PfsProxyResult result = pfsProxyService.performRequest(8, PfsProxyMethod.POST, "/rpvr/webServices/getCustomerInfoWS",
                PfsProxyConsts.DEFAULT_HEADERS, "<customer/>", 1);
        assertEquals(0, result.getErrorCode());
        assertTrue(result.getResultBody().contains("4815"));
        StandInServer.Request request = server.requests().get(0);
        assertEquals("POST", request.method);
        assertEquals("<customer/>", request.body);
        assertEquals("application/json;charset=utf-8", request.header("Accept"));

        assertEquals(404, pfsProxyService.performRequest(8, PfsProxyMethod.GET, "/rpvr/unknown", new String[0], null, 0).getErrorCode());
    }

    @Test
    public void signInAcceptsTheKnownAccountAndRefusesOthers() throws Exception {
        try {
            pfsProxyService.authenticateExplicit(PfsProxyService.AuthenticationLoginMode.MOBILE, "0612345678", "wrong");
            fail("an unknown account is refused");
        } catch (ApiException e) {
            assertEquals(ApiError.INVALID_PASSWORD, e.getApiError());
        }
        assertFalse(pfsProxyService.isAuthenticated(2, 6));
        assertEquals(-1, authModePreferences.getLastMobileAuthMode().intValue());

        pfsProxyService.authenticateExplicit(PfsProxyService.AuthenticationLoginMode.FIXED, "client@example.com", "secret1");
        assertTrue(pfsProxyService.isAuthenticated(2, 5));
        assertEquals(1, authModePreferences.getLastFixedAuthMode().intValue());
        assertEquals(5, pfsProxyService.getLastMode());
        assertEquals(1, modeChanges.size());

        assertTrue(pfsProxyService.deAuthenticate(5));
        assertFalse(pfsProxyService.isAuthenticated(2, 5));
        assertEquals(-1, authModePreferences.getLastFixedAuthMode().intValue());
    }
}
