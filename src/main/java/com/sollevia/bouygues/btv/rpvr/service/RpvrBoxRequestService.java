/*
 * Builds the XML request bodies sent to the box's R-PVR module. Three bodies are fixed. The other
 * two, which schedule or cancel a single recording, are assembled per call. Those two read the
 * network, the public gateway IP and the first set-top box's id from a BoxSession, so that session
 * must already hold these values. Titles are placed in CDATA sections after escaping, and the
 * service keeps no state.
 */
package com.sollevia.bouygues.btv.rpvr.service;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxSession;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.model.box.WrappedMinutesValue;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class RpvrBoxRequestService {

    /**
     * The parameterless bodies are constants, and the getters below return them unchanged.
     */
    private static final String OPEN_SESSION_REQUEST_BODY =
            "<request customerId=\"BTV\" module=\"R-PVR\" name=\"getCustomerInfoWS\"/>";

    private static final String GET_CHANNELS_REQUEST_BODY =
            "<request customerId=\"BTV\" module=\"R-PVR\" name=\"getChannelListWS\"/>";

    private static final String GET_RECORDED_CHANNELS_REQUEST_BODY =
            "<request customerId=\"BTV\" module=\"R-PVR\" name=\"getScheduledChannelListWS\"/>";

    @Inject
    public RpvrBoxRequestService() {}

    public String openSessionBody() {
        return OPEN_SESSION_REQUEST_BODY;
    }

    public String getGetChannelsRequestBody() {
        return GET_CHANNELS_REQUEST_BODY;
    }

    public String getGetRecordedChannelsRequestBody() {
        return GET_RECORDED_CHANNELS_REQUEST_BODY;
    }

    /**
     * Builds a body that schedules one program and deletes nothing. When currentRecord is present,
     * its id goes on the program tag; otherwise the tag has no id. Periodicity 00, lock 00,
     * priority 2 and manual 1 are fixed values, and epgRpvrNumber becomes the EPGId.
     */
    public String scheduleEpgRecordingBody(BoxSession boxSession, RecordedChannel currentRecord, EpgEntry epgEntry, int epgRpvrNumber) {
        String programWithId = "<program>";
        if (currentRecord != null) {
            programWithId = "<program id=\"" + currentRecord.getId() + "\">";
        }
        return "<request customerId=\"BTV\" module=\"R-PVR\" name=\"sendScheduledChannelListCommandWS\">" +
                "<command>" +
                "<network>" + boxSession.getNetwork().getNetwork() + "</network>" +
                "<publicGatewayIp>" + boxSession.getPublicGatewayIp().getPublicGatewayIp() + "</publicGatewayIp>" +
                "<channelListToSchedule>" +
                programWithId +
                "<programTitle><![CDATA[" + escapeCData(epgEntry.getTitle()) + "]]></programTitle>" +
                "<EPGId id=\"" + epgRpvrNumber + "\"/>" +
                "<setTopBox id=\"" + boxSession.getSetTopBoxList().getSetTopBox().get(0).getIpId() + "\"/>" +
                "<beginRecord>" + WrappedMinutesValue.of(getBeginRecordOrNow(epgEntry)).getValue() + "</beginRecord>" +
                "<endRecord>" + WrappedMinutesValue.of(epgEntry.getEndDate()).getValue() + "</endRecord>" +
                "<periodicity>00</periodicity>" +
                "<lock>00</lock>" +
                "<priority>2</priority>" +
                "<manual>1</manual>" +
                "</program>" +
                "</channelListToSchedule>" +
                "<channelListToDeleteSchedule/>" +
                "</command>" +
                "</request>";
    }

    private DateTime getBeginRecordOrNow(EpgEntry epgEntry) {
        // A programme that started at 20:00, scheduled at 20:15, gets a begin time of 20:16, while
        // one starting at 21:00 keeps 21:00. A start equal to now is not "after now", so it also
        // moves forward one minute.
        return epgEntry.getStartDate().isAfterNow() ? epgEntry.getStartDate() : DateTime.now().plusMinutes(1);
    }

    // Splits any "]]>" so the text cannot close the surrounding CDATA section
    private static String escapeCData(String value) {
        // For example, "a]]>b" becomes "a]]]]><![CDATA[>b", which an XML parser reads back as
        // "a]]>b". A null title is passed through and concatenated as "null".
        return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
    }

    /**
     * Builds a body that only deletes: every program field is copied from the stored recording
     * rather than from EPG data. Begin and end are sent in their stored form, there is no manual
     * element, and the first set-top box of the session is used as in scheduling.
     */
    public String cancelScheduledRecordginBody(BoxSession boxSession, RecordedChannel channelToDelete) {
        return "<request customerId=\"BTV\" module=\"R-PVR\" name=\"sendScheduledChannelListCommandWS\">" +
                "<command>" +
                "<network>" + boxSession.getNetwork().getNetwork() + "</network>" +
                "<publicGatewayIp>" + boxSession.getPublicGatewayIp().getPublicGatewayIp() + "</publicGatewayIp>" +
                "<channelListToSchedule/>" +
                "<channelListToDeleteSchedule>" +
                "<program id=\"" + channelToDelete.getId() + "\">" +
                "<programTitle><![CDATA[" + escapeCData(channelToDelete.getProgramTitle().getValue()) + "]]></programTitle>" +
                "<EPGId id=\"" + channelToDelete.getEpgChannelId().getId() + "\"/>" +
                "<setTopBox id=\"" + boxSession.getSetTopBoxList().getSetTopBox().get(0).getIpId() + "\"/>" +
                "<beginRecord>" + channelToDelete.getBeginRecord().getValue() + "</beginRecord>" +
                "<endRecord>" + channelToDelete.getEndRecord().getValue() + "</endRecord>" +
                "<periodicity>" + channelToDelete.getPeriodicity().getValue() + "</periodicity>" +
                "<lock>" + channelToDelete.getLock().getValue() + "</lock>" +
                "<priority>" + channelToDelete.getPriority().getValue() + "</priority>" +
                "</program>" +
                "</channelListToDeleteSchedule>" +
                "</command>" +
                "</request>";
    }
}
