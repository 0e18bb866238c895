/*
 * Runs SensationDataDownloadTask against a StandInServer that serves one folder of recorded router
 * answers, and lists the hosts it returns as hostname@ip. Both services share one Retrofit pointed
 * at that server and one Gson, so the router lookup and the box search read the same folder.
 */
package com.sollevia.bouygues.btv.remote.task;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.remote.apiclinet.FindDeviceInNetworkApiClinet;
import com.sollevia.bouygues.btv.remote.sensation.apiclient.SensationApiClient;
import com.sollevia.bouygues.btv.remote.sensation.model.Host;
import com.sollevia.bouygues.btv.remote.sensation.service.SensationDataDownloadService;
import com.sollevia.bouygues.btv.remote.service.FindDeviceInNetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import standin.StandInServer;

/** Which boxes the home router's answers yield, by router model, host state and box serial. */
@RunWith(RobolectricTestRunner.class)
public class SensationDataDownloadTaskTest {

    private static List<String> boxesFrom(String router) throws Exception {
        // Try-with-resources closes the server even when the task throws, which happens in the
        // third test.
        try (StandInServer server = StandInServer.start(new File("src/test/resources/replay/" + router))) {
            // Retrofit requires a base URL that ends in '/', hence the appended slash.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url() + "/").build();
            Gson gson = new Gson();
            SensationDataDownloadTask task = new SensationDataDownloadTask(
                    new SensationDataDownloadService(retrofit.create(SensationApiClient.class), gson),
                    new FindDeviceInNetworkService(retrofit.create(FindDeviceInNetworkApiClinet.class), gson));
            List<String> names = new ArrayList<>();
            for (Host host : task.executeAction()) {
                names.add(host.getHostname() + "@" + host.getIpaddress());
            }
            return names;
        }
    }

    @Test
    public void theNewRouterListsActiveBoxesWhoseSerialIsNotAnAndroidTvOne() throws Exception {
        assertEquals(List.of("Decodeur-salon@127.0.0.1"), boxesFrom("home"));
    }

    @Test
    public void otherRoutersKeepOnlyHostsWithTheBoxNamePrefix() throws Exception {
        assertEquals(List.of(), boxesFrom("router-other"));
    }

    @Test(expected = ApiException.class)
    public void aRouterThatDoesNotTellItsModelFailsTheSearch() throws Exception {
        // Only the exception type is checked, so any ApiException from the task passes.
        boxesFrom("router-none");
    }
}
