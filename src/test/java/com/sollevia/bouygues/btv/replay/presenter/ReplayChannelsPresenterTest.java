package com.sollevia.bouygues.btv.replay.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigApiClientFactory;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigPreferences;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.retrofit.CustomOkHttpClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrApiClientFactory;
import com.sollevia.bouygues.btv.leankr.service.LeankrPreferences;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.replay.adapter.ReplayChannelsAdapter;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.replay.service.CatchUpApiClientFactory;
import com.sollevia.bouygues.btv.replay.service.LeankReplayService;
import com.sollevia.bouygues.btv.replay.service.LeankrReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.ReplayPreferences;
import com.sollevia.bouygues.btv.replay.service.ReplayService;
import com.sollevia.bouygues.btv.replay.task.GetReplayChannelsTask;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;
import com.sollevia.bouygues.btv.utils.DateUtils;
import com.sollevia.bouygues.btv.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The catch-up channels (config url_replay_json): download, sort by zap number and search. */
@RunWith(RobolectricTestRunner.class)
public class ReplayChannelsPresenterTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> names(List<CatchUpChannel> channels) {
        List<String> names = new ArrayList<>();
        for (CatchUpChannel channel : channels) {
            names.add(channel.getName() + " " + channel.getZapNumber());
        }
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChannelsWithAnAppAreShownByZapNumberAndFoundByName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        try (StandInServer server = StandInServer.start(new File("src/test/resources/replay/replay"))) {
            server.applySettings();
            CustomOkHttpClientFactory okHttp = new CustomOkHttpClientFactory(
                    new DeviceUtils(new OrientationConfigService(context), context, new SettingPreferences(context, gson)));
            GeneralConfigPreferences configPreferences = new GeneralConfigPreferences(context, gson);
            GeneralConfigurationService configuration = new GeneralConfigurationService(configPreferences,
                    new GeneralConfigApiClientFactory(gson, okHttp), new OrientationConfigService(context));
            configuration.getGeneralConfiguration();
            LeankrApiClientFactory leankrApiClientFactory = new LeankrApiClientFactory(gson, okHttp, configuration);
            LeankrReplayPreferences leankrReplayPreferences = new LeankrReplayPreferences(context, gson);
            LeankrService leankrService = new LeankrService(configPreferences, new LeankrPreferences(context, gson), leankrApiClientFactory,
                    null, gson, leankrReplayPreferences);
            ReplayService replayService = new ReplayService(new ReplayPreferences(context, gson), configuration,
                    new CatchUpApiClientFactory(gson, okHttp, configuration), gson, new DateUtils());
            ReplayChannelsPresenter presenter = new ReplayChannelsPresenter(leankrService, new GetReplayChannelsTask(replayService,
                    new LeankReplayService(leankrService, leankrApiClientFactory, leankrReplayPreferences, configuration)));
            List<List<CatchUpChannel>> shown = new ArrayList<>();
            presenter.setReplayChannelsView((ReplayChannelsView) Proxy.newProxyInstance(ReplayChannelsView.class.getClassLoader(),
                    new Class<?>[] {ReplayChannelsView.class}, (proxy, method, args) -> {
                        if (method.getName().equals("showAllChannels")) {
                            shown.add((List<CatchUpChannel>) args[0]);
                        } else if (method.getName().startsWith("handle")) {
                            throw new AssertionError(args[0]);
                        }
                        return null;
                    }));

            presenter.start();
            await(() -> !shown.isEmpty());
            List<CatchUpChannel> sorted = presenter.sortChannelsByZapNumber(shown.get(0));
            assertEquals(List.of("Chaine Deux 2", "Chaine Cinq 5", "Replay Onze 11"), names(sorted));
            assertEquals(server.url() + "/img/deux.png", sorted.get(0).getImage());

            ReplayChannelsAdapter adapter = new ReplayChannelsAdapter(context, sorted, null, null, null, leankrService);
            adapter.getFilter().filter(" chaine ");
            await(() -> adapter.getItemCount() == 2);
            assertEquals(2, adapter.getItemCount());
            adapter.getFilter().filter("Onze");
            await(() -> adapter.getItemCount() == 1);
            assertEquals(1, adapter.getItemCount());

            presenter.start();
            await(() -> shown.size() == 2);
            assertEquals(names(shown.get(0)), names(shown.get(1)));
            List<StandInServer.Request> catchUpRequests = new ArrayList<>();
            for (StandInServer.Request request : server.requests()) {
                if (request.path.startsWith("/catchup/")) {
                    catchUpRequests.add(request);
                }
            }
            assertEquals(2, catchUpRequests.size());
            assertNotNull(catchUpRequests.get(1).header("If-Modified-Since"));
        }
    }
}
