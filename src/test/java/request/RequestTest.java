package request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.http.AndroidHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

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
}
