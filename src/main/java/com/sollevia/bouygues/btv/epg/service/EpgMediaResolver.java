/*
 * Finds a programme's picture and trailer addresses in its media list. getMediaUrl returns the
 * first media of a type code that has a non-empty address. The image methods then put the
 * configured EPG image base in front of a relative address and fall back to the configured default
 * picture. A configuration failure is logged and gives an absent result instead of an exception.
 */
package com.sollevia.bouygues.btv.epg.service;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.model.api.epg.Media;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import javax.inject.Inject;

/**
 * The picture and trailer of a programme from its media list. A relative picture address is read
 * under the configuration's EPG image address; without a picture the configured default is used.
 */
public class EpgMediaResolver {

    /**
     * Each media's type code is compared against these values; a media whose code is null matches
     * neither.
     */
    public static final int IMAGE_MEDIA_TYPE_CODE = 1;
    public static final int TRAILER_MEDIA_TYPE_CODE = 2;

    private final GeneralConfigurationService generalConfigurationService;

    @Inject
    public EpgMediaResolver(GeneralConfigurationService generalConfigurationService) {
        this.generalConfigurationService = generalConfigurationService;
    }

    public Optional<String> getEpgEntryImageUrl(EpgEntry epgEntry) {
        Optional<String> url = getMediaUrl(epgEntry, IMAGE_MEDIA_TYPE_CODE);
        // An address starting with "http", which also covers "https", counts as absolute and is
        // returned as it is; any other address counts as relative.
        if (!url.isPresent() || url.get().startsWith("http")) {
            return url;
        }
        try {
            // A null base becomes empty, so the relative address is then returned unchanged rather
            // than prefixed with the text "null".
            return Optional.of(Strings.nullToEmpty(generalConfigurationService.getUrlImageEpg()) + url.get());
        } catch (ApiException e) {
            Logger.error(e);
            return Optional.absent();
        }
    }

    public Optional<String> getEpgEntryImageUrlOrDefault(EpgEntry epgEntry) {
        Optional<String> url = getEpgEntryImageUrl(epgEntry);
        if (url.isPresent()) {
            return url;
        }
        try {
            // An empty configured default is treated like a missing one and gives absent.
            return Optional.fromNullable(Strings.emptyToNull(generalConfigurationService.getUrlImageEpgDefault()));
        } catch (ApiException e) {
            Logger.error(e);
            return Optional.absent();
        }
    }

    public Optional<String> getEpgEntryTrailerUrl(EpgEntry epgEntry) {
        return getMediaUrl(epgEntry, TRAILER_MEDIA_TYPE_CODE);
    }

    private static Optional<String> getMediaUrl(EpgEntry epgEntry, int mediaTypeCode) {
        if (epgEntry == null || epgEntry.getMedia() == null) {
            return Optional.absent();
        }
        // Skips null entries, entries of another type code and entries without an address; the
        // first remaining entry in list order wins.
        return FluentIterable.from(epgEntry.getMedia())
                .firstMatch(media -> media != null && Integer.valueOf(mediaTypeCode).equals(media.getMediaTypeCode())
                        && !Strings.isNullOrEmpty(media.getUrl()))
                .transform(Media::getUrl);
    }
}
