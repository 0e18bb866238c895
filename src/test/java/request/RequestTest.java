package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.http.AndroidHttpClient;

import com.cytavex.tools.requests.handlers.DefaultRequestSettingsHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void eventsArePostedWithTheDeviceId() throws Exception {
        try (StandInServer server = StandInServer.start(new File("src/test/resources/oldlibs"))) {
            Request request = new Request(server.url() + "/analytics/events", RuntimeEnvironment.getApplication());
            request.setDeviceID("device-1");
            request.setDatas(new JSONArray().put(new JSONObject().put("type", "play")));
            AndroidHttpClient client = AndroidHttpClient.newInstance("test");
            // The response is not read; the assertions below use what the server recorded.
            client.execute(request);
            client.close();

            StandInServer.Request received = server.requests().get(0);
            assertEquals("POST", received.method);
            assertEquals("application/x-gzip", received.header("Content-Type"));
            JSONObject body = new JSONObject(received.body);
            assertEquals("device-1", body.getString("deviceId"));
            assertTrue(body.getJSONArray("events").getJSONObject(0).has("type"));
        }
    }

    @Test
    public void aServerThatRedirectsInACycleEndsTheRequestInAnError() throws Exception {
        // Port 0 lets the system pick a free port, which the request URL reads back from the
        // server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A request for /a is sent to /b and any other path to /a, so the redirects never end.
            exchange.getResponseHeaders().set("Location", exchange.getRequestURI().getPath().equals("/a") ? "/b" : "/a");
            // A length of -1 sends the 302 with no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            com.cytavex.tools.requests.Request request = new com.cytavex.tools.requests.Request("a",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/a", com.cytavex.tools.requests.Request.HTTP_GET_REQUEST,
                    null, null, new DefaultRequestSettingsHandler(RuntimeEnvironment.getApplication(), 0),
                    (r, state) -> { }, null, null, null);
            // The request runs on a daemon thread so that one which never returns cannot keep the
            // JVM alive.
            Thread thread = new Thread(request);
            thread.setDaemon(true);
            thread.start();
            // The wait is capped at 30 s; the status is checked whether or not the thread
            // finished.
            thread.join(30000);
            assertEquals(com.cytavex.tools.requests.Request.STATUS_ERROR, request.getRequestStatus());
        } finally {
            server.stop(0);
        }
    }
}
