/*
 * Gives the Cast framework its options: the receiver is the default media receiver, and no further
 * session providers are added.
 */
package com.sollevia.bouygues.btv.cast.provider;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;

import java.util.List;

import javax.inject.Inject;

/**
 * The cast options, named in the manifest: programmes are cast to the default media receiver.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Inject
    GeneralConfigurationService generalConfigurationService;

    @Override
    public CastOptions getCastOptions(Context context) {
        // Only the receiver application id is set; every other option keeps the builder's default.
        return new CastOptions.Builder()
                .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null here means there are no session providers besides the Cast session.
        return null;
    }
}
