/*
 * Holds an injected Context and reads a stream's text into a String line by line, adding the
 * platform line separator after each line, so the last line also ends with one. The reader and
 * stream are closed only when reading succeeds. Any exception is logged, and whatever text was
 * read before it is returned.
 */
package com.sollevia.bouygues.btv.terms.presenter;

import android.content.Context;

import com.sollevia.bouygues.btv.core.log.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

public class CommonTermsOfUsePresenter {

    public final Context context;

    @Inject
    CommonTermsOfUsePresenter(final Context context) {
        this.context = context;
    }

    public String getTermsOfUseFromResources(final InputStream inputStream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder out = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append(System.lineSeparator());
            }
            reader.close();
            inputStream.close();
        } catch (final Exception e) {
            Logger.error(e);
        }
        return out.toString();
    }

}
