/*
 * Works on the presenter directly, with a ConsentPreferences over the test application. stored()
 * builds a new provider on each call, so it sees only what is in preferences and never the
 * presenter's unsaved switches. The first page sets two switches, and nothing is stored until
 * consentAccepted. A second page then starts from the stored values, and its changes replace them.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sollevia.bouygues.btv.terms.service.ConsentDataProvider;
import com.sollevia.bouygues.btv.terms.service.ConsentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The consent switches are stored only on validate, and the trackers read what was stored. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTermsOfUsePresenterTest {

    private final ConsentPreferences consentPreferences = new ConsentPreferences(RuntimeEnvironment.getApplication(), new Gson());

    private ConsentTermsOfUsePresenter page() {
        // Each call builds a new presenter on the same preferences, so it starts from whatever
        // consents are stored.
        return new ConsentTermsOfUsePresenter(consentPreferences, null, new ConsentDataProvider(consentPreferences, null));
    }

    private List<Boolean> stored() {
        ConsentDataProvider provider = new ConsentDataProvider(consentPreferences, null);
        // The fixed order is personal data, advertising, audience.
        return Arrays.asList(provider.isPersonalDataEnabled(), provider.isAdvertisingEnabled(), provider.isAudienceEnabled());
    }

    @Test
    public void consentsAreOffUntilValidatedAndStoredOnValidate() {
        assertEquals(Arrays.asList(false, false, false), stored());

        ConsentTermsOfUsePresenter first = page();
        first.setPersonalDataEnabled(true);
        first.setAudienceEnabled(true);
        // The setters change only the presenter's own state until consentAccepted.
        assertEquals(Arrays.asList(false, false, false), stored());
        first.consentAccepted();
        assertEquals(Arrays.asList(true, false, true), stored());

        ConsentTermsOfUsePresenter again = page();
        // The second page reads back the values validated by the first.
        assertTrue(again.isPersonalDataEnabled());
        assertFalse(again.isAdvertisingEnabled());
        again.setPersonalDataEnabled(false);
        again.setAdvertisingEnabled(true);
        again.consentAccepted();
        // Audience was not touched on the second page, so its stored true is kept.
        assertEquals(Arrays.asList(false, true, true), stored());
    }
}
