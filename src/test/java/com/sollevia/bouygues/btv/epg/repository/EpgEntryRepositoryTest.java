/*
 * Fills a database-backed EpgEntryRepository with eleven programmes on four channels for one
 * evening, then checks its queries. The clock is frozen at 18:10 with Paris as the default zone.
 * Now keeps the programme airing at that instant on each channel, sorted by channel number and
 * filtered by a channel-genre list and a programme-genre list. A null list, or an empty genre
 * list, filters nothing. Favourites narrow Now to given channels, and the evening parts select by
 * prime time level. TonightSecondSectionSupplementService then completes the second part from the
 * first.
 */
package com.sollevia.bouygues.btv.epg.repository;

import android.content.Context;

import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.core.database.DatabaseHelper;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.TonightSecondSectionSupplementService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * What airs now and tonight, read from the database the EPG sync fills.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgEntryRepositoryTest {

    private static final DateTimeZone PARIS = DateTimeZone.forID("Europe/Paris");
    private final DateTime now = new DateTime(2030, 3, 12, 18, 10, PARIS);
    private DateTimeZone defaultZone;
    private EpgEntryRepository repository;

    @Before
    public void setUp() {
        // The default zone is global and outlives the test, so it is saved here and restored in
        // tearDown.
        defaultZone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(PARIS);
        // Freezes Joda's clock so currently played means airing at 18:10.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        Context context = RuntimeEnvironment.getApplication();
        repository = new EpgEntryRepository(new DatabaseHelper(context, new EpgPreferences(context, new Gson())));
        // Each entry gives channel, title, channel genre, start and end as hour and minute of the
        // day, prime time level and one genre. At 18:10, Western, Dessins animés, Le Journal and
        // Football are airing. Jeu du soir on 192 starts at 18:30, so it is left out of Now.
        repository.saveOrUpdate(Arrays.asList(
                entry(110, "Western", "Cinéma", 16, 30, 18, 45, null, "Cinéma"),
                entry(4, "Dessins animés", "Généraliste", 18, 0, 19, 0, null, "Jeunesse"),
                entry(192, "Le Journal", "Généraliste", 17, 30, 18, 30, null, "Information"),
                entry(192, "Jeu du soir", "Généraliste", 18, 30, 21, 0, null, "Jeu"),
                entry(1402, "Football", "Sport", 17, 0, 19, 30, null, "Sport"),
                entry(192, "La Grande Course", "Généraliste", 21, 0, 22, 45, "1", "Cinéma"),
                entry(4, "Série policière", "Généraliste", 21, 5, 23, 30, "1", "Série"),
                entry(1402, "Rugby", "Sport", 21, 0, 22, 0, "1", "Sport"),
                entry(192, "Le Magazine", "Généraliste", 22, 45, 24, 0, "2", "Magazine"),
                entry(1402, "Tennis", "Sport", 22, 30, 23, 30, "2", "Sport"),
                entry(1402, "Tennis (suite)", "Sport", 23, 30, 24, 30, "2", "Sport")));
    }

    @After
    public void tearDown() {
        // Unfreezes the clock and restores the zone saved in setUp.
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(defaultZone);
    }

    @Test
    public void nowListsOneProgrammeAChannelByChannelNumberWithTypesAndGenres() {
        // Channel order 4, 110, 192, 1402.
        assertEquals(Arrays.asList("Dessins animés", "Western", "Le Journal", "Football"),
                titles(repository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(null, null)));
        // Only the Généraliste channels 4 and 192. The empty genre list restricts nothing.
        assertEquals(Arrays.asList("Dessins animés", "Le Journal"),
                titles(repository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(Collections.singletonList("Généraliste"), Collections.emptyList())));
        // Either listed genre matches: Western is Cinéma, Football is Sport.
        assertEquals(Arrays.asList("Western", "Football"),
                titles(repository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(null, Arrays.asList("Sport", "Cinéma"))));
        // Both filters together leave only the Cinéma programme on the Cinéma channel.
        assertEquals(Arrays.asList("Western"),
                titles(repository.getCurrentlyPlayedEpgEntriesOrderedByEpgChannelNumber(Collections.singletonList("Cinéma"), Collections.singletonList("Cinéma"))));
    }

    @Test
    public void favouritesGetWhatAirsNowOnTheirChannelsOnly() {
        // Channels are given as 1402 then 192, yet the results come in channel-number order.
        assertEquals(Arrays.asList("Le Journal", "Football"), titles(repository.getCurrentlyPlayedEpgByChannels(Arrays.asList(1402, 192))));
    }

    @Test
    public void tonightHasTwoPartsAndTheSecondFollowsTheFirstsChannels() {
        List<EpgEntry> first = repository.getEpgForFirstEveningPart(null, null);
        List<EpgEntry> second = repository.getEpgForSecondEveningPart(null, null);
        // Level 1 entries in channel order 4, 192, 1402.
        assertEquals(Arrays.asList("Série policière", "La Grande Course", "Rugby"), titles(first));
        // Level 2 gives one per channel, and Tennis (suite) on 1402 does not appear.
        assertEquals(Arrays.asList("Le Magazine", "Tennis"), titles(second));
        // The first argument filters by channel genre, the second by programme genre.
        assertEquals(Arrays.asList("Rugby"), titles(repository.getEpgForFirstEveningPart(Collections.singletonList("Sport"), null)));
        assertEquals(Arrays.asList("La Grande Course"), titles(repository.getEpgForFirstEveningPart(null, Collections.singletonList("Cinéma"))));
        // A channel without a second part keeps its long first-part programme in the second section.
        assertEquals(Arrays.asList("Série policière", "Le Magazine", "Tennis"),
                titles(new TonightSecondSectionSupplementService().supplementSecondTonightSection(first, second)));
    }

    private static List<String> titles(List<EpgEntry> entries) {
        // Guava's toList yields an immutable list, compared to Arrays.asList by element equality.
        return FluentIterable.from(entries).transform(EpgEntry::getTitle).toList();
    }

    private EpgEntry entry(int channel, String title, String channelGenre, int startHour, int startMinute, int endHour, int endMinute,
                           String primeTimeLevel, String genre) {
        // Start of the fixed Paris day. Adding minutes lets an hour of 24 fall on the next day, as
        // for Tennis (suite) ending at 00:30.
        DateTime day = now.withTimeAtStartOfDay();
        return EpgEntry.builder()
                .compositeId(channel + "_" + title)
                .epgChannelNumber(channel)
                .title(title)
                .channelGenre(channelGenre)
                .startDate(day.plusMinutes(startHour * 60 + startMinute))
                .endDate(day.plusMinutes(endHour * 60 + endMinute))
                .primeTimeLevel(primeTimeLevel)
                .genre(new LinkedList<>(Collections.singletonList(genre)))
                .displayable(true)
                .build();
    }
}
