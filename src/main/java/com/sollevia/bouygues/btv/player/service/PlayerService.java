package com.sollevia.bouygues.btv.player.service;

import android.util.Base64;

import com.calvatra.pfsproxy.PfsProxy;
import com.google.gson.Gson;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.connectivity.network.GsmService;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.config.PfsProxyConsts;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyMethod;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.model.PfsProxyResult;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.service.PfsProxyService;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.error.GeneralApiErrorResponseResolver;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.epg.model.api.pds.PhysicalChannel;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.epg.service.PdsApiClient;
import com.sollevia.bouygues.btv.player.model.DrmChannelRequestBody;
import com.sollevia.bouygues.btv.settings.task.DeAuthenticateTask;
import com.sollevia.bouygues.btv.utils.EncryptionUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The player's requests to the operator's platforms, through the proxy: the stream URL of a
 * channel, the start-over events and streams of the last played channel, the DRM licence and the
 * device registration. An error answer keeps its code and carries the platform's message
 * (resultMessage), which GeneralApiErrorResponseResolver maps to an ApiError.
 */
@Singleton
public class PlayerService {

    private static final String DRM_TYPE_WIDEVINE = "WIDEVINE";
    private static final String EMPTY_BODY = "";

    private final PfsProxyService pfsProxyService;
    private final Gson gson;
    private final GeneralConfigurationService generalConfigurationService;
    private final ErrorMessageParsingService errorMessageParsingService;
    private final EpgPreferences epgPreferences;

    private PdsEntry lastPlayedPds;
    private PhysicalChannel lastPlayedChannel;

    @Inject
    public PlayerService(PfsProxyService pfsProxyService, GsmService gsmService, AuthService authService, Gson gson,
                         EncryptionUtils encryptionUtils, GeneralConfigurationService generalConfigurationService,
                         OrientationConfigService orientationConfigService, ErrorMessageParsingService errorMessageParsingService,
                         PdsApiClient pdsApiClient, EpgPreferences epgPreferences,
                         GeneralApiErrorResponseResolver generalApiErrorResponseResolver, DeAuthenticateTask deAuthenticateTask) {
        this.pfsProxyService = pfsProxyService;
        this.gson = gson;
        this.generalConfigurationService = generalConfigurationService;
        this.errorMessageParsingService = errorMessageParsingService;
        this.epgPreferences = epgPreferences;
    }

    public PdsEntry getLastPlayedPds() {
        return lastPlayedPds;
    }

    public void setLastPlayedPds(PdsEntry pdsEntry) {
        lastPlayedPds = pdsEntry;
        if (pdsEntry != null && pdsEntry.getEpgChannelNumber() != null) {
            epgPreferences.setLastPdsChannelNumberPlayed(pdsEntry.getEpgChannelNumber());
        }
    }

    public void setLastPlayedChannel(PhysicalChannel channel) {
        lastPlayedChannel = channel;
    }

    /**
     * The stream URL of a physical channel, asked at the channel's own address; the answer's body
     * is the URL to play. A missing channel answers 404 without a request.
     */
    public PfsProxyResult getStreamUrl(PhysicalChannel channel) throws ApiException {
        if (channel == null) {
            return new PfsProxyResult(PfsProxyConsts.CONTENT_NOT_FOUND, "CONTENT_NOT_FOUND", null);
        }
        lastPlayedChannel = channel;
        return streamAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_SECURE, PfsProxyMethod.GET, channel.getUrl(),
                PfsProxyConsts.STREAM_URL_HEADERS, EMPTY_BODY, 0));
    }

    /**
     * On the box's network in cable mode the stream comes from the box: the channel's address on
     * the box's stream base (configuration url_bbox_stream_base).
     */
    public PfsProxyResult getCableStreamUrl(PhysicalChannel channel) throws ApiException {
        if (channel == null) {
            return new PfsProxyResult(PfsProxyConsts.CONTENT_NOT_FOUND, "CONTENT_NOT_FOUND", null);
        }
        lastPlayedChannel = channel;
        return streamAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_UNKNOWN, PfsProxyMethod.GET,
                generalConfigurationService.getUrlBboxStreamBase() + channel.getUrl(), PfsProxyConsts.STREAM_URL_HEADERS, EMPTY_BODY, 0));
    }

    /**
     * The start-over events of the last played channel (configuration url_mdrmso_itf), on the
     * given line (5 fixed, 6 mobile).
     */
    public PfsProxyResult getStartOverStreamUrl(int provider) throws ApiException {
        pfsProxyService.setMode(provider);
        String drmChannelId = lastPlayedChannel == null ? "" : lastPlayedChannel.getDrmChannelId();
        return streamAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_STARTOVER_NPVR, PfsProxyMethod.GET,
                generalConfigurationService.getUrlMdrmsoItf() + "?drmChannelId=" + drmChannelId,
                PfsProxyConsts.DEFAULT_HEADERS, EMPTY_BODY, 0));
    }

    /**
     * The stream URL behind a start-over play URL, on the given line (5 fixed, 6 mobile).
     */
    public PfsProxyResult sendStreamUrlUsingStartOverUrlRequest(String startOverUrl, int provider) throws ApiException {
        pfsProxyService.setMode(provider);
        return streamAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_SECURE, PfsProxyMethod.GET, startOverUrl,
                PfsProxyConsts.STREAM_URL_HEADERS, EMPTY_BODY, 0));
    }

    /**
     * Pass-through (configuration feature_cdn_passtrough): the start-over play URL asked without a
     * sign-in.
     */
    public PfsProxyResult getStartOverCableStreamUrl(String startOverUrl) throws ApiException {
        return streamAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_UNKNOWN, PfsProxyMethod.GET, startOverUrl,
                PfsProxyConsts.STREAM_URL_HEADERS, EMPTY_BODY, 0));
    }

    /**
     * The Widevine licence of the last played channel (configuration url_mdrmlicense_itf) for the
     * DRM engine's challenge.
     */
    public PfsProxyResult getStreamLicense(byte[] payload, byte[] keyId, String date) throws ApiException {
        DrmChannelRequestBody body = DrmChannelRequestBody.builder()
                .drmChannelId(lastPlayedChannel == null ? null : lastPlayedChannel.getDrmChannelId())
                .drmType(DRM_TYPE_WIDEVINE)
                .playLoad(payload == null ? null : Base64.encodeToString(payload, Base64.NO_WRAP))
                .keyId(keyId == null ? null : Base64.encodeToString(keyId, Base64.NO_WRAP))
                .date(date)
                .build();
        return licenseAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_LICENSEDRM, PfsProxyMethod.POST,
                generalConfigurationService.getUrlMdrmlicenseItf(), PfsProxyConsts.STREAM_LICENSE_HEADERS, body.toJson(gson), 0));
    }

    /**
     * Registers this device for the DRM (configuration url_mdrmdms_itf); the proxy identifies the
     * device.
     */
    public PfsProxyResult registerDevice() throws ApiException {
        return licenseAnswer(pfsProxyService.performRequest(PfsProxy.PLATFORM_DMSOTT, PfsProxyMethod.POST,
                generalConfigurationService.getUrlMdrmdmsItf(), PfsProxyConsts.STREAM_LICENSE_HEADERS, EMPTY_BODY, 0));
    }

    private PfsProxyResult streamAnswer(PfsProxyResult result) {
        if (result.getErrorCode() == 0) {
            return result;
        }
        return new PfsProxyResult(result.getErrorCode(),
                errorMessageParsingService.parseStreamUrlErrorMessageIfNeeded(result.getResultBody()), result.getRequestUrl());
    }

    private PfsProxyResult licenseAnswer(PfsProxyResult result) {
        if (result.getErrorCode() == 0) {
            return result;
        }
        return new PfsProxyResult(result.getErrorCode(),
                errorMessageParsingService.parseLicenseORRegisterErrorMessageIfNeeded(result.getResultBody()), result.getRequestUrl());
    }
}
