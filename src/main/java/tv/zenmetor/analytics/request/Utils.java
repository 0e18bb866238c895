/*
 * Works out a session ticket from a playback URL, reads boolean flags from its query string,
 * combines bitrate ranges, and builds the JSON bodies sent for session-creation, end-of-session
 * and periodic metrics. getTicket tries four sources in turn: the bk-session_id query value, a
 * bracketed first path segment, a token right after an IP:port segment, and finally a generated
 * base64 "seconds|IP" string. The three JSON builders share the put helpers, which skip null,
 * empty or negative values and return false when they do. Only a skipped session_id, or a skipped
 * status_code in the end-session body, makes a builder return null. Multipath stats from
 * MultipathManager are attached last. Apart from the lazily created singleton, the class keeps no
 * state.
 */
package tv.zenmetor.analytics.request;

import android.util.Base64;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tv.zenmetor.analytics.MultipathManager;
import tv.zenmetor.analytics.model.BitrateRange;
import tv.zenmetor.analytics.model.CreationMetric;
import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.analytics.model.PeriodicMetric;
import tv.zenmetor.logger.LoggerManager;

public class Utils {

    /**
     * Created on first use. getInstance is synchronized, so threads racing on the first call still
     * get the same object.
     */
    private static Utils instance = null;

    private Utils() {
    }

    public static synchronized Utils getInstance() {
        if (instance == null)
            instance = new Utils();

        return instance;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the host address of
     * the first address that is IPv4 and not loopback. Returns null when there is none or the
     * socket query fails.
     */
    public static String getDeviceIPAddress(boolean useIPv4) {
        String addr = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            for(NetworkInterface intf : Collections.list(interfaces)) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for(InetAddress ad: addrs) {
                    if(!ad.isLoopbackAddress() && ad instanceof Inet4Address) {
                        addr = ad.getHostAddress().toString();
                        return addr;
                    }
                }
            }
        } catch (SocketException ex) {
            // On failure null is returned, and generateTicket then substitutes a random number for
            // the IP.
            LoggerManager.getInstance().printMetricsErrorLogs("Socket exception in GetIP Address of Utilities");
        }

        return addr;
    }

    public String retrieveSessionIdFromQueryParameters(String URL) {
        return retrieveParameterFromQuery(URL, "bk-session_id");
    }

    /**
     * Finds the name by plain substring search in the text from '?' onward, so the first
     * occurrence wins. The value runs from one character past the name (the '=') to the next '&'
     * or the end. For "h/p?a=1&bk-session_id=xyz&b=2" the query is "?a=1&bk-session_id=xyz&b=2",
     * the name starts at 5, the '&' after it is at 22, and the result is substring(19, 22) =
     * "xyz". Returns "" when there is no '?' past position 0 or the name is absent.
     */
    public String retrieveParameterFromQuery(String URL, String sParameter) {

        String sParameterValue = "";

        int i_query_start_pos = URL.indexOf("?");
        if (i_query_start_pos > 0) {

            String sQuery = URL.substring(i_query_start_pos);

            int i_parameter_start_pos = sQuery.indexOf(sParameter);
            if (i_parameter_start_pos > 0) {

                int i_parameter_end_pos = sQuery.indexOf("&", i_parameter_start_pos+sParameter.length());
                if(i_parameter_end_pos > 0) {
                    // Math.min clamps the start when the name is followed directly by '&', giving
                    // "" instead of an inverted range.
                    sParameterValue = sQuery.substring(Math.min(i_parameter_start_pos+sParameter.length()+1, i_parameter_end_pos), i_parameter_end_pos);
                } else {
                    // Clamping to the length makes a trailing bare name such as "?x&bk-teardown"
                    // yield "" rather than throw.
                    sParameterValue = sQuery.substring(Math.min(i_parameter_start_pos+sParameter.length()+1, sQuery.length()));
                }
            }
        }

        return sParameterValue;
    }

    /**
     * Chooses '&' when a '?' already appears after position 0, otherwise starts the query with
     * '?'. The name and value are appended as given, without encoding.
     */
    public String addQueryParameterToURL(String sURL, String sParameter, String sParameterValue){

        String sFinalURL = "";
        int i_qm_pos = sURL.indexOf("?");
        if(i_qm_pos > 0){
            sFinalURL = sURL + "&" + sParameter + "=" + sParameterValue;
        } else {
            sFinalURL = sURL + "?" + sParameter + "=" + sParameterValue;
        }

        return sFinalURL;
    }

    public String retrieveTicketBetweenBracketsFromURL(String sURL) {

        LoggerManager.getInstance().saveMetricsLogs("retrieving ticket between brackets...");

        String sTicketBetweenBrackets = "";
        String[] urlArray = sURL.split("/");
        if(urlArray.length>=4)
        {
            if (urlArray[3].matches("\\[(.*)\\]")) { //restricting content between brackets [ ]
                sTicketBetweenBrackets = urlArray[3].substring(1, urlArray[3].length() - 1);
            } else if (urlArray[3].matches("%5B(.*)%5D")) { //restricting content between encoded brackets [ ]
                // Strips the three-character "%5B" and "%5D" sequences, just as the branch above
                // strips one bracket on each side.
                sTicketBetweenBrackets = urlArray[3].substring(3, urlArray[3].length() - 3);
            }
        }

        // Runs after either bracket form, so "[abc.1]" yields "abc".
        if (sTicketBetweenBrackets.endsWith(".1")) {
            sTicketBetweenBrackets = sTicketBetweenBrackets.substring(0, sTicketBetweenBrackets.length() - 2);
        }

        if(sTicketBetweenBrackets.equals("")){
            LoggerManager.getInstance().saveMetricsLogs("ticket is not between brackets");
        }

        return sTicketBetweenBrackets;
    }


    public String retrieveTicketFromURL(String bksURL) {

        LoggerManager.getInstance().saveMetricsLogs("retrieving ticket from bks url...");

        String ticket = "";
        String[] urlArray = bksURL.split("//");
        urlArray = urlArray[urlArray.length - 1].split("/");
        List<String> array = new ArrayList<String>(Arrays.asList(urlArray)); // Required because arrays don't have the indexOf() method

        for (String element : array)
        {
            if(element.matches("^(?:[0-9]{1,3}\\.){3}[0-9]{1,3}(:[0-9]+)?$")) // checking if element is in IP:port format
            {
                // indexOf returns the first equal segment. Because the loop stops at the first IP
                // match, that is the current element, and pos is at least 1.
                int pos = array.indexOf(element)+1;
                // The upper bound guards against the IP:port segment being the last one, which has
                // nothing after it.
                if (pos > 0 && pos < array.size())// checking if present place is in array bounds
                {
                    if(array.get(pos).matches("^[0-5a-z]{30,50}$")) // checking if element is in the 30-50 character format
                    {
                        ticket = array.get(pos);
                        LoggerManager.getInstance().saveMetricsLogs("ticket detected !");
                        LoggerManager.getInstance().saveMetricsLogs("ticket : " + ticket);
                        return ticket;
                    }
                }
                // only the first IP:port element is considered
                break;
            }
        }

        if (ticket.length() == 0)
        {
            LoggerManager.getInstance().saveMetricsLogs("ticket is not present in bks url.");
            return "";
        }
        return ticket;
    }

    /**
     * Builds "<seconds since epoch>|<IP>" and base64-encodes its bytes in the platform default
     * charset.
     */
    public String generateTicket() {

        LoggerManager.getInstance().saveMetricsLogs("Generating ticket...");

        long ts = System.currentTimeMillis()/1000;
        String sIP = Utils.getDeviceIPAddress(false);
        if(sIP == null || sIP.length() == 0)
        {
            Random r = new Random();
            // The range 1000000 to 9999999 gives a seven-digit placeholder when no IPv4 address is
            // found.
            sIP = "" + (r.nextInt(9000000) + 1000000);
        }
        String ticket = Long.toString(ts) + "|" + sIP;

        String encodedTicket = null;
        encodedTicket = Base64.encodeToString(ticket.getBytes(), Base64.DEFAULT);

        if(encodedTicket == null) {
            LoggerManager.getInstance().printMetricsDebugLogs("cannot encode base 64 ticket.");
            encodedTicket = "";
        }

        // Base64.DEFAULT breaks lines in its output and adds a trailing newline. Removing every
        // "\n" keeps the ticket on one line.
        encodedTicket = encodedTicket.replace("\n","");

        return encodedTicket;
    }

    /**
     * Each fallback runs only while the result so far is "". Because generateTicket gives a
     * non-empty string unless encoding yields nothing, the failure logs below are rarely reached.
     */
    public String getTicket(String URL){

        String sticket = retrieveSessionIdFromQueryParameters(URL);

        if (sticket.equals("")){
            sticket = retrieveTicketBetweenBracketsFromURL(URL);
        }

        if (sticket.equals("")){
            sticket = retrieveTicketFromURL(URL);
        }

        if (sticket.equals("")){
            sticket = generateTicket();
        }

        if (sticket.equals("")){
            LoggerManager.getInstance().saveMetricsLogs("Failed getting ticket.");
            LoggerManager.getInstance().saveMetricsLogs("metrics library won't be able to post metrics");
        }

        return sticket;
    }

    /**
     * True when bk-teardown starts with 'T', 't' or '1', so "true", "TRUE" and "1" all count. An
     * absent or empty value, "false" or "0" give false.
     */
    public boolean getTeardown(String URL){

        boolean ret = false;

        String sTearDown = retrieveParameterFromQuery(URL, "bk-teardown");

        if(sTearDown.isEmpty()){
            ret = false;
        } else {
            ret = (sTearDown.startsWith("T") || sTearDown.startsWith("t") || sTearDown.startsWith("1"));
        }

        return ret;
    }

    /**
     * Any non-empty bk-session_id counts as a created session. Only without one is bk-session
     * read, using the same 'T', 't' or '1' prefix rule as getTeardown.
     */
    public boolean getSessionCreated(String URL)
    {
        boolean ret = false;

        String sSessionId = retrieveParameterFromQuery(URL, "bk-session_id");

        if(sSessionId.isEmpty()){

            String sSessionValue = retrieveParameterFromQuery(URL, "bk-session");

            ret = (sSessionValue.startsWith("T") || sSessionValue.startsWith("t") || sSessionValue.startsWith("1"));

        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Groups ranges by bitrate in order of first appearance and sums their durations. Each group
     * keeps the start of its first range and takes the end of the last range with that bitrate.
     * The work is done on the copies, so the caller's list itself is left as it was. Each range is
     * compared against every group so far.
     */
    public List<BitrateRange> timeSpentPerLayerFromAdaptivePath(List<BitrateRange> rawLayersList)
    {
        /*
        Sample rawLayersList:
        bitrate 2m -> 10s
        bitrate 1m -> 10s
        bitrate 2m -> 10s

        Sample returned timeSpentPerLayer:
        bitrate 2m -> 20s
        bitrate 1m -> 10s
        */

        List<BitrateRange> copyRawLayersList = this.copyRawLayersList(rawLayersList);

        List<BitrateRange> timeSpentPerLayer = new ArrayList<BitrateRange>();

        for (int k = 0; k < copyRawLayersList.size(); k++) {
            boolean layerFound = false;
            for (int j = 0; j < timeSpentPerLayer.size() && !layerFound; j++) {

                if (copyRawLayersList.get(k).getBitrate() == timeSpentPerLayer.get(j).getBitrate()) {
                    // increase layer found
                    timeSpentPerLayer.get(j).setEnd(copyRawLayersList.get(k).getEnd());
                    timeSpentPerLayer.get(j).setDuration(timeSpentPerLayer.get(j).getDuration() + copyRawLayersList.get(k).getDuration());
                    layerFound = true;
                }
            }

            if (!layerFound) {
                timeSpentPerLayer.add(new BitrateRange(
                        copyRawLayersList.get(k).getStart(),
                        copyRawLayersList.get(k).getEnd(),
                        copyRawLayersList.get(k).getBitrate(),
                        copyRawLayersList.get(k).getDuration()));
            }
        }

        return timeSpentPerLayer;
    }

    /**
     * Merges only neighbouring ranges with equal bitrate. For example, 2m 10s, 2m 5s, 1m 10s
     * becomes 2m 15s then 1m 10s. Durations are summed and the later end is kept. An empty input
     * returns an empty list.
     */
    public List<BitrateRange> mergeDuplicateBitrateRange(List<BitrateRange> rawLayerList)
    {
        /*
        Sample rawLayersList:
        bitrate 2m -> 10s
        bitrate 1m -> 10s
        bitrate 2m -> 10s

        Sample returned mergeBitrateRange:
        bitrate 2m -> 10s
        bitrate 1m -> 10s
        bitrate 2m -> 10s
        */

        List<BitrateRange> copyRawLayersList = this.copyRawLayersList(rawLayerList);

        List<BitrateRange> mergedBitrateRangeList = new ArrayList<>();

        if (copyRawLayersList.size() == 0) {
            return mergedBitrateRangeList;
        }

        // previousSwitchTwo accumulates merged runs. It is an element of the copied list, so the
        // added durations never touch the caller's objects.
        BitrateRange previousSwitchTwo = copyRawLayersList.get(0);
        for (int k = 1; k < copyRawLayersList.size(); k++) {
            BitrateRange switchTwo = copyRawLayersList.get(k);
            if (previousSwitchTwo.getBitrate() == switchTwo.getBitrate())
            {
                previousSwitchTwo.setDuration(previousSwitchTwo.getDuration() + switchTwo.getDuration());
                previousSwitchTwo.setEnd(switchTwo.getEnd());
            }
            else
            {
                mergedBitrateRangeList.add(previousSwitchTwo);
                previousSwitchTwo = switchTwo;
            }
        }
        // The last run is never flushed inside the loop, so it is added here.
        mergedBitrateRangeList.add(previousSwitchTwo);

        return mergedBitrateRangeList;
    }

    /**
     * Builds a new list in the same order, holding each element's copy() result.
     */
    public List<BitrateRange> copyRawLayersList(List<BitrateRange> rawLayersList)
    {
        List<BitrateRange> copyRawLayersList = new ArrayList<>();
        for (BitrateRange elt : rawLayersList)
            copyRawLayersList.add(elt.copy());

        return copyRawLayersList;
    }

    /**
     * Returns null for a null metric or an empty session id. startup_time and start go in as
     * strings, with start "true" marking the creation request.
     */
    protected JSONObject paramsJsonFromCreationMetrics(CreationMetric metrics) {

        LoggerManager.getInstance().printMetricsDebugLogs("Creation JSON from creation metric object.");

        JSONObject json = new JSONObject();

        if(metrics == null){
            LoggerManager.getInstance().printMetricsDebugLogs("creation metric object is null");
            return null;
        }

        if(!putStringParam("session_id", metrics.getSessionID(), json)){
            return null;
        }

        putStringParam("startup_time", Integer.toString(metrics.getStartUpTime()), json);

        putStringParam("start", Boolean.toString(true), json);

        LoggerManager.getInstance().printMetricsDebugLogs("Successfully create JSON");

        return json;
    }

    /**
     * Returns null for a null metric, an empty session id or a negative status code. Every other
     * field is optional: negative numbers and null or empty strings are left out, and start
     * "false" marks the end-of-session request.
     */
    protected JSONObject paramsJsonFromEndSessionMetrics(Metric metrics) {

        LoggerManager.getInstance().printMetricsDebugLogs("Creating JSON from end session Metric Object.");

        JSONObject json = new JSONObject();

        if(metrics == null) {
            LoggerManager.getInstance().printMetricsErrorLogs("Metric object is null.");
            return null;
        }

        if (!putStringParam("session_id", metrics.getSessionID(), json)) {
            return null;
        }

        if (!putIntParam("status_code", metrics.getStatusCode().getValue(), json)) {
            return null;
        }

        putStringParam("start", Boolean.toString(false), json);

        putDoubleParam("redirection_time", metrics.getRedirectionTime(), json);
        putDoubleParam("startup_time", metrics.getStartUpTime(), json);
        putDoubleParam("completion", metrics.getDurationWatchedInPercent(), json);
        putDoubleParam("played_time", metrics.getDurationPlayed(), json);
        putDoubleParam("duration", metrics.getSessionDuration(), json);
        putStringParam("playback_type", metrics.getPlaybackType(), json);

        putIntParam("cnt_stall", metrics.getNumberOfStalls(), json);
        putDoubleParam("max_stall_time", metrics.getMaxStallDuration(), json);
        putDoubleParam("total_stall_time", metrics.getStallDuration(), json);
        putIntParam("cnt_rebuffering", metrics.getNumberOfRebuffering(), json);
        putDoubleParam("max_rebuffering_time", metrics.getMaxRebufferingTime(), json);
        putDoubleParam("total_rebuffering_time", metrics.getTotalRebufferingTime(), json);

        putStringParam("redirect_url", metrics.getRedirectedURL(), json);
        putStringParam("content_url", metrics.getContentURL(), json);

        // The cast truncates any fractional part of the maximum bitrate before it is written.
        putIntParam("max_bitrate", (int) metrics.getMaxBitrate(), json);
        putDoubleParam("min_bitrate", metrics.getMinBitrate(), json);
        putDoubleParam("average_bitrate", metrics.getAverageBitrate(), json);

        putIntParam("cnt_layer_switch", metrics.getNumberOfSwitch(), json);
        // Written under "time_spent_per_layer" with bitrate strings as keys. A later range with
        // the same bitrate replaces an earlier value in the JSONObject.
        putRangesParam(metrics.getAdaptivePath(), json);

        putStringParam("player_name", metrics.getPlayerName(), json);
        putStringParam("player_version", metrics.getPlayerVersion(), json);
        putStringParam("device_os", metrics.getOsName(), json);
        putStringParam("device_version", metrics.getOsVersion(), json);
        putStringParam("device_type", metrics.getDeviceType(), json);

        // Passing false selects the since-start multipath statistics instead of the periodic ones.
        putMultipathParam(metrics.getSessionID(), json, false);

        LoggerManager.getInstance().printMetricsDebugLogs("Sucessfully create JSON.");

        return json;
    }

    /**
     * Gives null when the session id is null or empty. Otherwise it fills the per-period counters,
     * marks the body with start "Periodic" and attaches periodic multipath stats.
     */
    public JSONObject paramsJsonFromPeriodicMetrics(PeriodicMetric periodicMetrics) {

        LoggerManager.getInstance().printMetricsDebugLogs("Creating JSON from Metric Object.");

        JSONObject json = new JSONObject();

        if (!putStringParam("session_id", periodicMetrics.getSessionId(), json))
        {
            json = null;
        }
        else
        {
            putDoubleParam("played_time_prd", periodicMetrics.getDurationPlayed(), json);
            putIntParam("cnt_stall_prd", periodicMetrics.getNumberOfStalls(), json);
            putDoubleParam("total_stall_time_prd", periodicMetrics.getStallDuration(), json);
            putIntParam("cnt_rebuffering_prd", periodicMetrics.getNumberOfRebuffering(), json);
            putDoubleParam("total_rebuffering_time_prd", periodicMetrics.getRebufferingDuration(), json);
            putIntParam("instant_bitrate_prd", periodicMetrics.getInstantBitrate(), json);
            putIntParam("cnt_layer_switch_prd", periodicMetrics.getNumberOfSwitch(), json);
            putStringParam("start", "Periodic", json);

            putMultipathParam(periodicMetrics.getSessionId(), json, true);
        }

        return json;
    }

    /**
     * Returns false without writing when the value is null or empty, or when the name is empty.
     * After a put attempt it returns true, even if the put threw and was only logged.
     */
    private static boolean putStringParam(String param, String value, JSONObject json) {

        boolean ret = false;

        if (!param.isEmpty())
        {
            if (value == null || value.isEmpty())
            {
                LoggerManager.getInstance().printMetricsDebugLogs("Failed to put parameter: " + param);
            }
            else
            {
                try {
                    json.put(param, value);
                }
                catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }

                ret = true;
            }
        }

        return ret;
    }

    /**
     * Negative values are treated as missing and reported as false. Zero is written.
     */
    private static boolean putIntParam(String param, int value, JSONObject json) {

        boolean ret = false;

        if(!param.isEmpty()) {

            if (value < 0) {
                LoggerManager.getInstance().printMetricsDebugLogs("Failed to put parameter: " + param);
            } else {
                try {
                    json.put(param, value);
                } catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }

                ret = true;
            }
        }

        return ret;

    }

    /**
     * Same rule as putIntParam. NaN passes the negative check, and org.json rejects NaN and
     * infinities with a JSONException, which is logged while true is still returned.
     */
    private static boolean putDoubleParam(String param, double value, JSONObject json) {

        boolean ret = false;

        if(!param.isEmpty()) {

            if (value < 0) {
                LoggerManager.getInstance().printMetricsDebugLogs("Failed to put parameter: " + param);
            } else {
                try {
                    json.put(param, value);
                } catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }

                ret = true;
            }
        }

        return ret;
    }

    /**
     * Builds a bitrate-to-duration object and attaches it only when the list has entries. It
     * returns true in every case, so callers cannot detect a skipped key.
     */
    private static boolean putRangesParam(List<BitrateRange> ranges, JSONObject json) {

        JSONObject timeSpentPerLayerObj = new JSONObject();

        for(BitrateRange range : ranges){

            try {
                timeSpentPerLayerObj.put(Integer.toString(range.getBitrate()), range.getDuration());
            } catch (JSONException e) {
                LoggerManager.getInstance().saveMetricsLogs(e.toString());
                e.printStackTrace();
            }
        }

        if(!(ranges.size() == 0)){
            try {
                json.put("time_spent_per_layer", timeSpentPerLayerObj);
            } catch (JSONException e) {
                LoggerManager.getInstance().saveMetricsLogs(e.toString());
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Reads the stats for the session from MultipathManager, choosing the periodic or since-start
     * kind. Null or empty stats are written as an empty string. Otherwise the stats are parsed as
     * a JSON object, and if parsing fails the exception is logged and "multipath" is left out.
     */
    private static boolean putMultipathParam(String sessionId, JSONObject json, boolean isPeriodicJson) {

        try {

            int iEvent = MultipathManager.MULTIPATH_STATS_PERIODIC;
            if (!isPeriodicJson) {
                iEvent = MultipathManager.MULTIPATH_STATS_SINCE_START;
            }

            String sMultiPathData = MultipathManager.getInstance().getStats(sessionId, iEvent);
            if (sMultiPathData == null || sMultiPathData.isEmpty()) {
                json.put("multipath", "");
            } else {
                json.put("multipath", new JSONObject(sMultiPathData));
            }
        } catch (JSONException e) {
            LoggerManager.getInstance().saveMetricsLogs(e.toString());
            e.printStackTrace();
        }

        return true;
    }
}
