package fr.allano.wanbox.network.request;

import android.text.format.DateUtils;
import android.util.Log;

import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.model.Record;

/**
 * This class is used to build the XML request to be used with R-PVR feature.
 */
public class RPVRRequestBuilder {

    //----------------------------------------------------------------------------
    // Class attributes
    //----------------------------------------------------------------------------

    /** Log tag used by this class. */
    private static final String LOG_TAG = RPVRRequestBuilder.class.getSimpleName();

    /** Header of XML request. */
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";

    /** RPVR module name. */
    private static final String MODULE_NAME_ATTR = " module=\"R-PVR\"";

    //----------------------------------------------------------------------------
    // Request Tags
    //----------------------------------------------------------------------------

    /** Start request tag. The Request Name is defined in next the tag argument. */
    private static final String REQUEST_TAG_START = "<request ";

    /** End request tag. */
    private static final String REQUEST_TAG_END = "</request>";

    /** Start command tag. */
    private static final String COMMAND_TAG_START = "<command>";

    /** End command tag. */
    private static final String COMMAND_TAG_END = "</command>";

    //----------------------------------------------------------------------------
    // Tags
    //----------------------------------------------------------------------------

    /** Start channel list to schedule tag. */
    private static final String CHANNEL_LIST_TO_SCHEDULED_TAG_START = "<channelListToSchedule>";

    /** End channel list to schedule tag. */
    private static final String CHANNEL_LIST_TO_SCHEDULED_TAG_END = "</channelListToSchedule>";

    /** Start channel list to delete scheduled tag. */
    private static final String CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_START = "<channelListToDeleteSchedule>";

    /** End channel list to delete scheduled tag. */
    private static final String CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_END = "</channelListToDeleteSchedule>";

    /** Start program tag. */
    private static final String PROGRAM_TAG_START = "<program>";

    /** End program tag. */
    private static final String PROGRAM_TAG_END = "</program>";

    /** Start program tag with id attribute. */
    private static final String PROGRAM_TAG_WITH_ATTR_START = "<program id=\"";

    /** Start setTopBox tag. */
    private static final String SET_TOP_BOX_ID = "<setTopBox id=\"";

    /** Start EPGId tag. */
    private static final String EPG_ID_TAG_START = "<EPGId id=\"";

    /** Start begin record time tag. */
    private static final String BEGIN_RECORD_TIME_TAG_START = "<beginRecord>";

    /** End begin record time tag. */
    private static final String BEGIN_RECORD_TIME_TAG_END = "</beginRecord>";

    /** Start end record time tag. */
    private static final String END_RECORD_TIME_TAG_START = "<endRecord>";

    /** End end record time tag. */
    private static final String END_RECORD_TIME_TAG_END = "</endRecord>";

    /** Start periodicity tag. */
    private static final String PERIODICITY_TAG_START = "<periodicity>";

    /** End periodicity tag. */
    private static final String PERIODICITY_TAG_END = "</periodicity>";

    /** Start lock tag. */
    private static final String LOCK_TAG_START = "<lock>";

    /** End lock tag. */
    private static final String LOCK_TAG_END = "</lock>";

    /** Start priority tag. */
    private static final String PRIORITY_TAG_START = "<priority>";

    /** End priority tag. */
    private static final String PRIORITY_TAG_END = "</priority>";

    /** Start manual tag. */
    private static final String MANUAL_TAG_START = "<manual>";

    /** End manual tag. */
    private static final String MANUAL_TAG_END = "</manual>";

    /** Start program title tag. */
    private static final String PROGRAM_TITLE_TAG_START = "<programTitle><![CDATA[";

    /** End program title tag. */
    private static final String PROGRAM_TITLE_TAG_END = "]]></programTitle>";

    //----------------------------------------------------------------------------
    // Request Names
    //----------------------------------------------------------------------------

    /** Customer ID attribute. */
    private static final String CUSTOMER_ID_ATTR = " customerId=\"";

    /** Customer get info command string. */
    private static final String GET_CUSTOMER_INFO_OPERATION = " name=\"getCustomerInfoWS\">";

    /** Start network tag. */
    private static final String NETWORK_TAG_START = "<network>";

    /** End network tag. */
    private static final String NETWORK_TAG_END = "</network>";

    /** Start public gateway IP tag. */
    private static final String PUBLIC_GATEWAY_IP_TAG_START = "<publicGatewayIp>";

    /** End public gateway IP tag. */
    private static final String PUBLIC_GATEWAY_IP_TAG_END = "</publicGatewayIp>";

    /** Get scheduled channel list. */
    private static final String GET_SCHEDULED_CHANNEL_LIST_OPERATION = " name=\"getScheduledChannelListWS\">";

    /** Send scheduled channel list. */
    private static final String SEND_SCHEDULED_CHANNEL_LIST_OPERATION = " name=\"sendScheduledChannelListWS\">";

    /** Get channel list. */
    private static final String GET_CHANNEL_LIST_OPERATION = " name=\"getChannelListWS\">";

    /** Disconnect R-PVR. */
    private static final String DISCONNECT_OPERATION = " name=\"sendQuitCommandWS\">";

    /** End attribute in XML. */
    private static final String END_ATTR_QUOTE = "\"";

    //----------------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------------

    /**
     * Gets the customer info XML request.
     *
     * @param customerId the customerId to be included in the request body.
     * @return the XML request.
     */
    public static final String getCustomerInfoRequest(final String customerId) {

        // Build request body
        final StringBuilder request = new StringBuilder(XML_HEADER);
        // The operation constant must come last in the start tag because it supplies the closing
        // ">". Result: <request  customerId="X" module="R-PVR"
        // name="getCustomerInfoWS"></request>.
        request.append(REQUEST_TAG_START);
        request.append(CUSTOMER_ID_ATTR);
        // customerId is inserted unescaped between the quotes. A null id becomes the literal text
        // "null".
        request.append(customerId);
        request.append(END_ATTR_QUOTE);
        request.append(MODULE_NAME_ATTR);
        request.append(GET_CUSTOMER_INFO_OPERATION);
        request.append(REQUEST_TAG_END);

        // The logged request includes the customer id and is written only when debug logs are
        // enabled.
        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "getCustomerInfoRequest: " + request.toString());
        }

        return request.toString();
    }

    /**
     * Gets the scheduled channel list request.
     * @param customerId the customerId to be included in the request body.
     * @return the XML request.
     */
    public static final String getScheduledChannelListRequest(final String customerId) {
        // Build request parameters
        final StringBuilder request = new StringBuilder(XML_HEADER);
        // This uses the same layout as getCustomerInfoRequest; only the operation name differs.
        request.append(REQUEST_TAG_START);
        request.append(CUSTOMER_ID_ATTR);
        request.append(customerId);
        request.append(END_ATTR_QUOTE);
        request.append(MODULE_NAME_ATTR);
        request.append(GET_SCHEDULED_CHANNEL_LIST_OPERATION);
        request.append(REQUEST_TAG_END);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "getScheduledChannelListRequest: " + request.toString());
        }

        return request.toString();
    }

    /**
     * Gets the channel list request.
     * @param customerId the customerId to be included in the request body.
     * @return the XML request.
     */
    public static final String getChannelListRequest(final String customerId) {
        // Build request parameters
        final StringBuilder request = new StringBuilder(XML_HEADER);
        // This uses the same layout as getCustomerInfoRequest; only the operation name differs.
        request.append(REQUEST_TAG_START);
        request.append(CUSTOMER_ID_ATTR);
        request.append(customerId);
        request.append(END_ATTR_QUOTE);
        request.append(MODULE_NAME_ATTR);
        request.append(GET_CHANNEL_LIST_OPERATION);
        request.append(REQUEST_TAG_END);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "getChannelListRequest: " + request.toString());
        }

        return request.toString();
    }

    /**
     * Gets the disconnect request.
     * @param customerId the customerId to be included in the request body.
     * @return the XML request.
     */
    public static final String getQuitRequest(final String customerId) {
        // Build request parameters
        final StringBuilder request = new StringBuilder(XML_HEADER);
        // This uses the same layout as getCustomerInfoRequest; only the operation name differs.
        request.append(REQUEST_TAG_START);
        request.append(CUSTOMER_ID_ATTR);
        request.append(customerId);
        request.append(END_ATTR_QUOTE);
        request.append(MODULE_NAME_ATTR);
        request.append(DISCONNECT_OPERATION);
        request.append(REQUEST_TAG_END);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "getQuitRequest: " + request.toString());
        }

        return request.toString();
    }

    /**
     * Gets the request sending the program to schedule and the programs to delete from schedule.
     * @param customerId the customerId to be included in the request body.
     * @return the XML request.
     */
    public static final String getSendScheduledChannelListRequest(final String customerId, final Record programToAdd,
            final boolean forceRecord, final Record[] programsToDelete, final String network,
            final String publicGatewayIp, final String setTopBoxId) {
        // Build request parameters
        final StringBuilder request = new StringBuilder(XML_HEADER);
        // The start tag is built as in the other requests, but here a command body follows before
        // the request is closed.
        request.append(REQUEST_TAG_START);
        request.append(CUSTOMER_ID_ATTR);
        request.append(customerId);
        request.append(END_ATTR_QUOTE);
        request.append(MODULE_NAME_ATTR);
        request.append(SEND_SCHEDULED_CHANNEL_LIST_OPERATION);

        // Add the program to add to scheduled
        request.append(COMMAND_TAG_START);
        // A null network is written as the text "null".
        request.append(NETWORK_TAG_START);
        request.append(network);
        request.append(NETWORK_TAG_END);
        request.append(PUBLIC_GATEWAY_IP_TAG_START);
        // A null or empty gateway IP still produces the element, with no content inside it.
        if (publicGatewayIp != null && publicGatewayIp.length() > 0) {
            request.append(publicGatewayIp);
        }
        request.append(PUBLIC_GATEWAY_IP_TAG_END);
        // channelListToSchedule is always written. It stays empty when programToAdd is null.
        request.append(CHANNEL_LIST_TO_SCHEDULED_TAG_START);
        if (programToAdd != null) {
            // A record with an id gets <program id="...">. Without one, a bare <program> is
            // written.
            if (programToAdd.mRecordId != null) {
                request.append(PROGRAM_TAG_WITH_ATTR_START);
                request.append(programToAdd.mRecordId);
                request.append("\">");
            } else {
                request.append(PROGRAM_TAG_START);
            }
            // The title goes inside a CDATA section, so characters such as < and & in it are not
            // parsed as markup.
            request.append(PROGRAM_TITLE_TAG_START);
            request.append(programToAdd.mProgramTitle);
            request.append(PROGRAM_TITLE_TAG_END);
            // EPGId and setTopBox are self-closing elements whose value sits in the id attribute,
            // hence the "\"/>" closer.
            request.append(EPG_ID_TAG_START);
            request.append(programToAdd.mChannelEPGId);
            request.append("\"/>");
            request.append(SET_TOP_BOX_ID);
            request.append(setTopBoxId);
            request.append("\"/>");
            request.append(BEGIN_RECORD_TIME_TAG_START);
            // Milliseconds become whole minutes, and integer division drops the seconds: 1,290,000
            // ms gives 21.
            request.append(programToAdd.getBeginRecord() / DateUtils.MINUTE_IN_MILLIS);
            request.append(BEGIN_RECORD_TIME_TAG_END);
            request.append(END_RECORD_TIME_TAG_START);
            request.append(programToAdd.getEndRecord() / DateUtils.MINUTE_IN_MILLIS);
            request.append(END_RECORD_TIME_TAG_END);
            request.append(PERIODICITY_TAG_START);
            request.append(programToAdd.mPeriodicity);
            request.append(PERIODICITY_TAG_END);
            request.append(LOCK_TAG_START);
            request.append(programToAdd.mLock);
            request.append(LOCK_TAG_END);
            request.append(PRIORITY_TAG_START);
            // Priority is 1 when the record is forced and 2 otherwise.
            request.append(forceRecord ? 1 : 2);
            request.append(PRIORITY_TAG_END);
            request.append(MANUAL_TAG_START);
            // The manual flag is sent as 1 or 0.
            request.append(programToAdd.mIsManualProgramming ? 1 : 0);
            request.append(MANUAL_TAG_END);
            request.append(PROGRAM_TAG_END);
        }
        request.append(CHANNEL_LIST_TO_SCHEDULED_TAG_END);

        // Add the programs to delete from scheduled
        if (programsToDelete != null && programsToDelete.length > 0) {
            request.append(CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_START);
            for (final Record eachProgram : programsToDelete) {
                // Entries to delete carry the id, title, EPG id, set-top box and begin time only.
                // No end time, periodicity, lock, priority or manual flag is sent.
                request.append(PROGRAM_TAG_WITH_ATTR_START);
                request.append(eachProgram.mRecordId);
                request.append("\">");
                request.append(PROGRAM_TITLE_TAG_START);
                request.append(eachProgram.mProgramTitle);
                request.append(PROGRAM_TITLE_TAG_END);
                request.append(EPG_ID_TAG_START);
                request.append(eachProgram.mChannelEPGId);
                request.append("\"/>");
                request.append(SET_TOP_BOX_ID);
                request.append(setTopBoxId);
                request.append("\"/>");
                request.append(BEGIN_RECORD_TIME_TAG_START);
                request.append(eachProgram.getBeginRecord() / DateUtils.MINUTE_IN_MILLIS);
                request.append(BEGIN_RECORD_TIME_TAG_END);
                request.append(PROGRAM_TAG_END);
            }
            request.append(CHANNEL_LIST_TO_DELETE_SCHEDULED_TAG_END);
        } else {
            request.append("<channelListToDeleteSchedule/>");
        }
        // The command must close before the request does to keep the nesting valid.
        request.append(COMMAND_TAG_END);

        // Close request
        request.append(REQUEST_TAG_END);

        if (Config.DEBUG_LOGS_ENABLED) {
            Log.d(LOG_TAG, "getSendScheduledChannelListRequest: " + request.toString());
        }

        return request.toString();
    }
}
