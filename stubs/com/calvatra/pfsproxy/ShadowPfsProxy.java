/*
 * Stand-in for the native "comm" library behind com.calvatra.pfsproxy.PfsProxy (the operator's
 * proxy), which can't be had: a Robolectric shadow of its native methods. SendRequest sends the
 * request over HTTP (a relative URL to the setting btv.pfsUrl, which points at the stand-in
 * server) and answers through OnEvent: 0 and the body on success, else the HTTP status (or a
 * proxy error) and the body. The sign-in is a plain stand-in: it signs in the line of the current
 * mode; without credentials (implicit sign-in) always, with credentials only the account of the
 * settings btv.pfsLogin / btv.pfsPassword, any other being refused with an invalid-password answer.
 */
package com.calvatra.pfsproxy;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Implements(PfsProxy.class)
public class ShadowPfsProxy {

    private static final String REFUSED = "{\"error\":\"INVALID_GRANT\",\"error_description\":\"INVALID_PASSWORD\"}";

    @RealObject
    private PfsProxy realProxy;

    private final Set<Integer> signedInLines = ConcurrentHashMap.newKeySet();
    private volatile int line = PfsProxy.MODE_FIXED;
    private volatile String userAgent;

    @Implementation
    protected String Version() {
        return "stand-in";
    }

    @Implementation
    protected int CheckEnv(Context context) {
        return PfsProxy.SUCCESS;
    }

    @Implementation
    protected int SetUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return PfsProxy.SUCCESS;
    }

    @Implementation
    protected int SetNetworkLine(int lineNumber) {
        return PfsProxy.SUCCESS;
    }

    /**
     * Modes 0, 1 and 5 are the fixed line, 2, 3 and 6 the mobile one; others keep the line.
     */
    @Implementation
    protected int SetMode(int mode) {
        if (mode == PfsProxy.MODE_FIXED || mode == PfsProxy.MODE_FIXED_EXPLICIT || mode == PfsProxy.MODE_FIXED_IMPLICIT) {
            line = PfsProxy.MODE_FIXED;
        } else if (mode == PfsProxy.MODE_MOBILE || mode == PfsProxy.MODE_MOBILE_EXPLICIT || mode == PfsProxy.MODE_MOBILE_IMPLICIT) {
            line = PfsProxy.MODE_MOBILE;
        }
        return PfsProxy.SUCCESS;
    }

    @Implementation
    protected boolean IsAuthenticated(int pfs, int network) {
        return signedInLines.contains(network);
    }

    @Implementation
    protected int GetTokenState(int pfs, int network) {
        return signedInLines.contains(network) ? PfsProxy.PLATFORM_VALID_TOKEN : PfsProxy.PLATFORM_NO_TOKEN;
    }

    @Implementation
    protected int ResetToken(int pfs) {
        signedInLines.remove(line);
        return PfsProxy.SUCCESS;
    }

    @Implementation
    protected int ResetCookie(int pfs) {
        return PfsProxy.SUCCESS;
    }

    @Implementation
    protected int Authenticate(int pfs, String[] params, int timeout) {
        String login = param(params, "login");
        String password = param(params, "password");
        if (login == null || (login.equals(System.getProperty("btv.pfsLogin")) && password != null
                && password.equals(System.getProperty("btv.pfsPassword")))) {
            signedInLines.add(line);
            return PfsProxy.SUCCESS;
        }
        realProxy.OnEvent(PfsProxy.NON_AUTHENTICATE, REFUSED, 400);
        return -1;
    }

    @Implementation
    protected int SendRequest(int pfs, String url, String method, String[] headers, String body, int options, int timeoutSec) {
        Thread thread = new Thread(() -> answer(url, method, headers, body, timeoutSec), "stand-in PfsProxy");
        thread.setDaemon(true);
        thread.start();
        return PfsProxy.SUCCESS;
    }

    private void answer(String url, String method, String[] headers, String body, int timeoutSec) {
        try {
            String address = url.startsWith("http") ? url : System.getProperty("btv.pfsUrl", "https://pfs.example") + url;
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(timeoutSec * 1000);
            connection.setReadTimeout(timeoutSec * 1000);
            connection.setRequestMethod(method);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (int i = 0; headers != null && i + 1 < headers.length; i += 2) {
                connection.setRequestProperty(headers[i], headers[i + 1]);
            }
            if (body != null && !body.isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            realProxy.OnEvent(status / 100 == 2 ? PfsProxy.SUCCESS : status, answer, status);
        } catch (SocketTimeoutException e) {
            realProxy.OnEvent(PfsProxy.TIMEOUT_ERROR, "{\"error\":\"TIMEOUT_ERROR\",\"error_description\":\"De PFSProxy\"}", 0);
        } catch (IOException | RuntimeException e) {
            realProxy.OnEvent(PfsProxy.HOST_UNKNOWN_ERROR, "{\"error\":\"GENERAL_ERROR\",\"error_description\":\"De PFSProxy\"}", 0);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static String param(String[] params, String key) {
        for (int i = 0; params != null && i + 1 < params.length; i += 2) {
            if (key.equals(params[i])) {
                return params[i + 1];
            }
        }
        return null;
    }
}
