/*
 * Builds the app's single configured Gson. buildGson makes a builder and lets registerTypeAdapters
 * attach a BoxListAdapter for three exact BoxList element types. It then turns off HTML escaping
 * and adds the Joda-Time converters. create is called last because the Gson it returns is fixed,
 * and settings added to the builder afterwards would not reach it.
 */
package com.sollevia.bouygues.btv.core.gson;

import android.support.annotation.NonNull;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sollevia.bouygues.btv.rpvr.model.adapter.BoxListAdapter;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxList;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxSession;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.model.box.StatusResponse;

public class GsonFactory {

    public Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        // The returned builder is ignored because registerTypeAdapter changes this same builder in
        // place.
        registerTypeAdapters(builder);
        // Without this, characters such as <, > and & in strings would be written as unicode
        // escapes in the output.
        builder.disableHtmlEscaping();
        Converters.registerAll(builder);
        return builder.create();
    }

    @NonNull
    private GsonBuilder registerTypeAdapters(GsonBuilder builder) {
        // Each anonymous TypeToken subclass captures one exact parameterized type, so a BoxList of
        // any other element type gets no adapter from here. The class passed to each
        // BoxListAdapter must match that token's type argument.
        return builder
                .registerTypeAdapter(
                        new TypeToken<BoxList<BoxSession.SetTopBoxList.SetTopBox>>() {
                        }.getType(),
                        new BoxListAdapter<>(BoxSession.SetTopBoxList.SetTopBox.class))
                .registerTypeAdapter(
                        new TypeToken<BoxList<RecordedChannel>>() {
                        }.getType(),
                        new BoxListAdapter<>(RecordedChannel.class))
                .registerTypeAdapter(
                        new TypeToken<BoxList<StatusResponse.ConflictList>>() {
                        }.getType(),
                        new BoxListAdapter<>(StatusResponse.ConflictList.class));
    }

}
