/*
 * Runs RadioEpg against the local server on src/test/resources/oldlibs: init downloads the radio
 * catalogue and stores it, then getRadios, getRadio and addFavoriteRadio read and write that
 * database. The backend and logo bases are given as system properties before RadioEpg is created.
 * Only init is awaited; the other calls' results are read right after each call, so their
 * listeners must be called before the call returns.
 */
package fr.allano.radioepg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import fr.allano.Await;
import fr.allano.radioepg.db.objects.Radio;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetRadioListener;
import fr.allano.radioepg.listener.GetRadiosListener;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.radioepg.parser.ParserGetRadios;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RadioEpgTest {

    @Test
    public void initStoresTheCatalogueWhoseRadiosAndFavouritesComeBackFromTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources closes the server even when an assertion fails.
        try (StandInServer server = StandInServer.start(new File("src/test/resources/oldlibs"))) {
            System.setProperty("btv.radioEpgUrl", server.url() + "/radio-backend/");
            System.setProperty("btv.radioLogoUrl", server.url() + "/radio-backend/");
            RadioEpg radioEpg = new RadioEpg(app);
            final List<String> done = new ArrayList<>();
            radioEpg.init(new InitListener() {
                @Override
                public void onInitDone(String info) {
                    done.add(info);
                }

                @Override
                public void onError(int code, String message) {
                    // An error is recorded as well, so the wait ends and the next assertion shows
                    // its code.
                    done.add("error " + code);
                }
            });
            assertTrue(Await.until(() -> !done.isEmpty()));
            // The listener gets the base of the podcasts' pictures.
            assertEquals(server.url() + "/radio-backend/", done.get(0));

            final AtomicReference<ArrayList<Radio>> radios = new AtomicReference<>();
            // 7 is the user id; two radios are stored, listed in the order checked below.
            radioEpg.getRadios(7, new GetRadiosListener() {
                @Override
                public void onRadiosRetrieved(ArrayList<Radio> list) {
                    radios.set(list);
                }

                @Override
                public void onError(int code, String message) {
                }
            });
            assertEquals(2, radios.get().size());
            Radio notes = radios.get().get(1);
            assertEquals("Radio Notes", notes.getName());
            // The logo is the logo base followed by the stored path and query.
            assertEquals(server.url() + "/radio-backend/logo/notes.png?v=1&s=2", notes.getLogo());
            assertEquals(2, notes.getCategories().size());
            // Only the first radio has a podcast.
            assertTrue(radios.get().get(0).hasPodcast());
            assertFalse(notes.hasPodcast());
            assertEquals(1, notes.getDisplayOrderSelection());

            // A favourite written for one user is read back for that user alone.
            radioEpg.addFavoriteRadio(7, 14, new AddFavoriteListener() {
                @Override
                public void onFavoriteAdded() {
                }

                @Override
                public void onError(int code, String message) {
                }
            });
            // After radio 14 is made a favourite for user 7, it reads back as a favourite for user
            // 7 and not for user 8.
            assertTrue(radio(radioEpg, 7, 14).isFavorite());
            assertFalse(radio(radioEpg, 8, 14).isFavorite());

            // A radio list cut off before its radios leaves the stored category links, through
            // which a radio is found.
            new ParserGetRadios(radioEpg.mDatabase).parse("<radiocomfm>\n  <version>3</version>\n");
            // The cut-off document holds only a version; parsing it must leave radio 14 findable
            // through its stored category links.
            assertNotNull(radio(radioEpg, 7, 14));
        }
    }

    private static Radio radio(RadioEpg radioEpg, int userId, int radioId) {
        final AtomicReference<Radio> radio = new AtomicReference<>();
        radioEpg.getRadio(userId, radioId, new GetRadioListener() {
            @Override
            public void onRadioRetrieved(Radio found) {
                radio.set(found);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        return radio.get();
    }
}
