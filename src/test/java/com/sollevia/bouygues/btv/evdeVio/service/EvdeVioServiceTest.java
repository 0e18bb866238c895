/*
 * Builds EvdeVioService from a real PDS repository on Robolectric's database and from two
 * anonymous subclasses that turn on the Estat feature and audience consent. It then checks what
 * the service writes under the "Estat" log tag. Channel 12 is stored with live number "777", and
 * the configuration lists channel 12 with 777 and the serial "serial", so a tagger can be set up
 * for that channel. Logging is switched on just before the service calls and switched off after
 * each test.
 */
package com.sollevia.bouygues.btv.evdeVio.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.configuration.model.EstatActiveChannelsResponse;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.repository.PdsEntryRepository;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import fr.evdevio.mesure.library.android.core.logging.LogConfig;

/**
 * Live audience measurement: resuming after a pause switches between the live and the time-shifted tagger, and the
 * new tagger's PLAY carries its diffusion mode.
 */
@RunWith(RobolectricTestRunner.class)
public class EvdeVioServiceTest {

    @After
    public void tearDown() {
        // The library's log switch is global, so it is turned off again and later tests do not get
        // Estat messages.
        LogConfig.setLog(false);
    }

    @Test
    public void aResumeThatSwitchesTaggerPlaysWithTheNewDiffusionMode() {
        Context context = RuntimeEnvironment.getApplication();
        // The repository sits on a DatabaseHelper over the Robolectric application, so the stored
        // entry can be read back in this test.
        PdsEntryRepository pdsEntryRepository = new PdsEntryRepository(new DatabaseHelper(context, new EpgPreferences(context, new Gson())));
        pdsEntryRepository.createOrUpdate(PdsEntry.builder().compositeId("12").epgChannelNumber(12).displayable(true).liveNumber("777").build());
        GeneralConfigurationService configService = new GeneralConfigurationService(null, null, null) {
            @Override
            public boolean getFeatureEstat() {
                return true;
            }

            @Override
            public List<EstatActiveChannelsResponse> getConfigEstatActiveChannels() {
                return List.of(new EstatActiveChannelsResponse(12, 777, 0, "serial"));
            }
        };
        ConsentDataProvider consentDataProvider = new ConsentDataProvider(null, null) {
            @Override
            public boolean isAudienceEnabled() {
                return true;
            }
        };
        EvdeVioService evdeVioService = new EvdeVioService(configService, pdsEntryRepository, consentDataProvider, new OrientationConfigService(context));
        // Switched on after setup, so the messages read afterwards come from the tagger calls
        // below.
        LogConfig.setLog(true);
        // Binds the service to channel 12's entry before any resume.
        evdeVioService.initLive(EpgEntry.builder().epgChannelNumber(12).build(), false);

        // An offset of 60 000 ms, one minute behind live, moves to the time-shifted tagger, whose
        // PLAY logs TIMESHIFTING.
        evdeVioService.resumeTaggerForLive(60_000L);
        assertEquals("serial LIVE_TIME_SHIFTING - TIMESHIFTING PLAY@-1", lastEstatLog());
        // An offset of zero moves back to the live tagger, whose PLAY logs LIVE.
        evdeVioService.resumeTaggerForLive(0L);
        assertEquals("serial LIVE - LIVE PLAY@-1", lastEstatLog());
    }

    /**
     * Returns the newest message under the "Estat" tag. With none logged, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastEstatLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Estat");
        return logs.get(logs.size() - 1).msg;
    }
}
