package tv.zenmetor.analytics.request;

import android.util.Base64;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tv.zenmetor.analytics.DiversityManager;
import tv.zenmetor.analytics.RedirectorCDNManager;
import tv.zenmetor.analytics.SmartLib;
import tv.zenmetor.analytics.model.BitrateRange;
import tv.zenmetor.analytics.model.CreationMetric;
import tv.zenmetor.analytics.model.Metric;
import tv.zenmetor.analytics.model.PeriodicMetric;
import tv.zenmetor.logger.LoggerManager;

/**
 * Lazily created singleton of URL, ticket and metrics-JSON helpers. The regex strings are
 * recompiled by String.matches on every use.
 */
public class RequestUtils {

    private final String ipv4Pattern;
    private final String hostPattern;
    private final String ticketPattern;
    private static RequestUtils instance = null;

    private RequestUtils() {
        /* Pattern for IPV4 address with port */
        ipv4Pattern = "^(?:[0-9]{1,3}\\.){3}[0-9]{1,3}(:[0-9]+)?$";
        /* Pattern for host name with port */
        hostPattern = "^([A-Za-z0-9\\_\\-\\.]+)(:[0-9]+)?$";
        /* Pattern for ticket 30-50 chars, digits 0-5 or letters from a to z */
        ticketPattern = "^[0-5a-z]{30,50}$";
    }

    /**
     * Retrieve or create the instance of the RequestUtils.
     *
     * @return The instance of RequestUtils.
     */
    public synchronized static RequestUtils getInstance() {
        if (instance == null) {
            instance = new RequestUtils();
        }
        return instance;
    }

    /* Returns the first non-loopback IPv4 address; the parameter is not used */
    public static String getDeviceIPAddress(boolean useIPv4) {
        // Returns null when no such address exists or the interfaces cannot be listed.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addrs = interfaces.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LoggerManager.getInstance().printMetricsErrorLogs("Socket exception in GetIP Address of Utilities");
        }
        return null;
    }

    /**
     * Try retrieving the session id from the content url.
     *
     * @param contentUrl The content url.
     * @return The session id or an empty string.
     */
    public String retrieveSessionIdFromQueryParameters(String contentUrl) {
        return retrieveParameterFromQuery(contentUrl, "bk-session_id");
    }

    public String retrieveParameterFromQuery(String contentUrl, String contentToRetrieve) {
        String result = "";
        int idx = contentUrl.indexOf("?");
        if (idx > 0) {
            // The query keeps its leading '?', so a found name is always at index > 0 and the
            // check on parameterIdx only rejects "not found".
            String query = contentUrl.substring(idx);
            int parameterIdx = query.indexOf(contentToRetrieve);
            if (parameterIdx > 0) {
                int sessionIdIdx = query.indexOf(contentToRetrieve) + contentToRetrieve.length();
                int sessionIdIdxEnd = query.indexOf("&", sessionIdIdx);
                if (sessionIdIdxEnd > 0) {
                    // The +1 skips the single character after the name, expected to be '='. The
                    // value runs up to the next '&' or to the end.
                    result = query.substring(Math.min(sessionIdIdx + 1, sessionIdIdxEnd), sessionIdIdxEnd);
                }
                else {
                    result = query.substring(Math.min(sessionIdIdx + 1, query.length()));
                }
            }
       }
       return result;
    }

    /**
     * keyword and value are appended as given, with no encoding. '&' is used when the URL already
     * has a '?' after position 0.
     */
    public String addQueryParameterToURL(String contentUrl, String keyword, String value) {
        if (contentUrl.indexOf("?") > 0) {
            return contentUrl + "&" + keyword + "=" + value;
        } else {
            return contentUrl + "?" + keyword + "=" + value;
        }
    }

    /**
     * This one retrieves the DECN ticket expected between brackets in the arborescence of the URL
     */
    public String retrieveTicketBetweenBracketsFromURL(String URL) {
        String ticket = "";
        String[] slice = URL.split("/");

        if (slice.length >= 4) {
            if (slice[3].matches("\\[(.*)\\]")) {
                ticket = slice[3].substring(1, slice[3].length() - 1);
            } else if (slice[3].matches("%5B(.*)%5D")) {
                ticket = slice[3].substring(3, slice[3].length() - 3);
            }
        }

        /* in case of bc second TS request, ticket will be like scbb.1 */
        if (ticket.endsWith(".1")) {
            // Example: "abc.1" becomes "abc".
            ticket = ticket.substring(0, ticket.length() - 2);
        }

        if (ticket.equals("")) {
        }

        return ticket;
    }

    /**
     * This one retrieves the DECN ticket expected in the arborescence of the URL
     */
    public String retrieveTicketFromURL(String url) {
        String ticket = "";
        String[] urlSlice = url.split("//");
        String endUrlSlice = urlSlice[urlSlice.length - 1];

        List<String> endUrl = new ArrayList<>(Arrays.asList(endUrlSlice.split("/")));
        if (endUrl.size() >= 2) {
            String hostName = endUrl.get(0);
            String supposedTicket = endUrl.get(1);

            // Accepted only when the first segment is an IPv4 or host name (optional port) and the
            // second has 30 to 50 characters from 0-5 and a-z.
            if ((hostName.matches(ipv4Pattern) || hostName.matches(hostPattern))
                    && supposedTicket.matches(ticketPattern)) {
                ticket = supposedTicket;
                LoggerManager.getInstance().printMetricsDebugLogs("Ticket detected: " + ticket);
            }
        }

        return ticket;
    }

    /**
     * Used when no ticket could be retrieved, to create a new one.
     */
    public String generateTicket() {
        long timeStamp = System.currentTimeMillis() / 1000L;
        String deviceIP = RequestUtils.getDeviceIPAddress(false);

        // If can't retrieve the device IP Address, generate a random number
        if (deviceIP == null || deviceIP.length() == 0) {
            // Gives a 7-digit number from 1000000 to 9999999 in place of the IP.
            deviceIP = "" + randomInRange(1000000, 9999999);
        }

        String clearTicket = Long.toString(timeStamp) + "|" + deviceIP;
        // Base64.DEFAULT wraps lines and ends the output with a newline. All '\n' are removed
        // below so the ticket fits on one line in a URL or log. The clear text is "<seconds>|<ip
        // or random>".
        String encryptedTicket = Base64.encodeToString(clearTicket.getBytes(), Base64.DEFAULT);

        if (encryptedTicket == null) {
            LoggerManager.getInstance().printMetricsWarnLogs("Cannot encode base 64 ticket.");
            return "";
        } else {
            encryptedTicket = encryptedTicket.replace("\n", "");
        }

        LoggerManager.getInstance().printMetricsVerboseLogs("Ticket generated: " + encryptedTicket);
        return encryptedTicket;
    }

    /**
     * Returns a random integer in the range [min, max].
     * nextInt((max - min) + 1) generates values in the range [0, max - min],
     * then min is added to the result.
     */
    private int randomInRange(int min, int max)
    {

        // NOTE: This function does not check
        // the min and max parameters
        Random random = new Random();

        // Example: min 1000000, max 9999999 gives nextInt(9000000) + 1000000. max must be at least
        // min or nextInt throws.
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * This function search the DECN ticket in the content URL.
     *
     * It first looks for a 'bk-session_id' keyword:
     *      - in this case, the sessionId is return and will be used as the ticket
     * Otherwise, search for the ticket between brackets
     * Otherwise, search for the ticket in the URL
     * Otherwise, create a new ticket
     * Otherwise, print warning and Metrics lib won't be able to post metrics.
     *
     * @return The ticket or an empty string
     */
    public String getTicket(String contentUrl) {
        // The first non-empty result wins, so the order of steps sets precedence. contentUrl must
        // not be null. An empty result is possible only if generation fails.
        String ticket = null;

        /* 1. Try get the session_id in the query string */
        ticket = retrieveSessionIdFromQueryParameters(contentUrl);

        /* 2. Try get the ticket between brackets in the URL */
        if (ticket.equals("")) {
            ticket = retrieveTicketBetweenBracketsFromURL(contentUrl);
        }

        /* 3. Try get the ticket in the URL */
        if (ticket.equals("")) {
            ticket = retrieveTicketFromURL(contentUrl);
        }

        /* 4. If no ticket has been found, generate a new one */
        if (ticket.equals("")) {
            ticket = generateTicket();
        }

        if (ticket.equals("")) {
            LoggerManager.getInstance().printMetricsWarnLogs("Failed getting ticket.");
            LoggerManager.getInstance().printMetricsWarnLogs("Metrics library won't be able to post metrics");
        }

        return ticket;
    }

    public boolean getTeardown(String contentUrl) {
        String res = retrieveParameterFromQuery(contentUrl, "bk-teardown");
        // Only the first character counts: "true", "T..." and "1..." give true. A missing
        // parameter ("") gives false.
        return res.startsWith("T") || res.startsWith("t") || res.startsWith("1");
    }

    public boolean isTeardownActivated(String userAgent, String redirectUrl, String contentUrlToCheck, int cdnType) {
        boolean result = false;

        String reason = "";

        // Precedence: forceTeardown 1 or -1 overrides everything. Next come bk-teardown on the
        // redirect URL, then the zenmetor domain list, then nanoCDN. Otherwise the result is
        // false.
        if (SmartLib.getInstance().getForceTeardown() == 1) {
            reason = "Session will start with keepalives/teardown (forceTeardown)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = true;
        } else if (SmartLib.getInstance().getForceTeardown() == -1) {
            reason = "Session will start without keepalives/teardown (forceTeardown)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = false;
        } else if (redirectUrl != null && getInstance().retrieveParameterFromQuery(redirectUrl, "bk-teardown").equals("0")) {
            reason = "Session will start without keepalives/teardown (bk-teardown=0)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = false;
        } else if (redirectUrl != null && getInstance().getTeardown(redirectUrl)) {
            reason = "Session will start with keepalives/teardown (bk-teardown=1)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = true;
        } else if (userAgent != null && RedirectorCDNManager.getInstance().isZenmetorDomainName(contentUrlToCheck, userAgent)) {
            reason = "Session will start with keepalives/teardown (in zenmetor domains list)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = true;
        } else if (cdnType == 3) { // content served via nanoCDN
            reason = "Session will start with keepalives/teardown (nanoCDN used)";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
            result = true;
        } else {
            reason = "Session will start without keepalives/teardown";
            LoggerManager.getInstance().printMetricsInfoLogs(reason);
        }

        return result;
    }

    public boolean getSessionCreated(String redirectionUrl) {
        boolean result = false;

        if (redirectionUrl == null) {
            return result;
        }
        // A non-empty bk-session_id alone counts as a created session, whatever bk-session holds.
        if (!retrieveParameterFromQuery(redirectionUrl, "bk-session_id").isEmpty()) {
            return true;
        }
        String res = retrieveParameterFromQuery(redirectionUrl, "bk-session");
        return res.startsWith("T") || res.startsWith("t") || res.startsWith("1");
    }

    /**
     * Method returning the time spent per bitrate.
     * All ranges with the same bitrate are merged into one, their durations summed.
     * Example :
     *      Value before calling this method:
     *          --b1-- | --b2-- | --b1-- | --b3--          (Raw layers)
     *      Value after calling this method
     *          --b1-- | --b2-- | --b3--                   (Optimized Layers)
     * @return a List of Bitrate Range merged
     */
    public List<BitrateRange> timeSpentPerLayerFromAdaptivePath(List<BitrateRange> adaptivePath)
    {
        // Works on copies, so the caller's ranges are never modified.
        List<BitrateRange> rawLayers = copyRawLayersList(adaptivePath);
        List<BitrateRange> optimizedLayers = new ArrayList<>();

        boolean alreadyContain = false;

        for (int i = 0; i < rawLayers.size(); i++) {
            alreadyContain = false;

            // Merging is by bitrate value, not by adjacency. The first range keeps its start,
            // takes the end of the latest one and sums the durations. Output order is that of
            // first appearance. Example: b1 5 s, b2 3 s, b1 2 s gives b1 7 s, b2 3 s.
            for (int j = 0; j < optimizedLayers.size() && alreadyContain == false; j++) {
                if (rawLayers.get(i).getBitrate() == optimizedLayers.get(j).getBitrate()) {
                    //if duplicate timestamp exists, keep the more recent
                    optimizedLayers.get(j).setEnd(rawLayers.get(i).getEnd());
                    optimizedLayers
                            .get(j)
                            .setDuration(
                                    optimizedLayers.get(j).getDuration() + rawLayers.get(i).getDuration());
                    alreadyContain = true;
                }
            }

            if (!alreadyContain) {
                optimizedLayers.add(
                        new BitrateRange(
                                rawLayers.get(i).getStart(),
                                rawLayers.get(i).getEnd(),
                                rawLayers.get(i).getBitrate(),
                                rawLayers.get(i).getDuration()));
            }
        }
        return optimizedLayers;
    }

    /**
     * Method to merge similar consecutive ranges:
     *  - if two or more similar layers are used consecutively, its durations must be combined.
     *
     * @param adaptivePath the raw bitrate ranges
     * @return a List of Bitrate Range merged
     */
    public List<BitrateRange> mergeDuplicateBitrateRange(List<BitrateRange> adaptivePath) {
        // Only adjacent ranges with equal bitrate are merged, and only the copies are changed.
        // Example: b1 2 s, b1 3 s, b2 1 s, b1 4 s gives b1 5 s, b2 1 s, b1 4 s.
        List<BitrateRange> rawLayers = copyRawLayersList(adaptivePath);
        List<BitrateRange> optimizedLayers = new ArrayList<>();

        if (rawLayers.size() == 0) {
            return optimizedLayers;        // if no layers, return empty list as a precaution
        }

        BitrateRange previousRange = rawLayers.get(0);
        for (int i = 1; i < rawLayers.size(); i++) {

            BitrateRange currentRange = rawLayers.get(i);

            if (previousRange.getBitrate() == currentRange.getBitrate())
            {
                previousRange.setDuration(previousRange.getDuration() + currentRange.getDuration());
                previousRange.setEnd(currentRange.getEnd());
            } else {                                          // we reached a new range

                optimizedLayers.add(previousRange);  // so add the old one
                previousRange = currentRange;               // and set the data for the next one
            }
        }

        optimizedLayers.add(previousRange);     // the add the last one

        return optimizedLayers;
    }

    /**
     * Method to copy a raw bitrate layers list at the moment called.
     *
     * @return a copy of the List of Bitrate Range
     */
    public List<BitrateRange> copyRawLayersList(List<BitrateRange> layers) {
        // Each element is duplicated with copy(), so later changes to either list do not reach the
        // other. layers must not be null.
        List<BitrateRange> copy = new ArrayList<>();

        for (BitrateRange bitrateRange : layers) {
            copy.add(bitrateRange.copy());
        }

        return copy;
    }

    protected JSONObject paramsJsonFromCreationMetrics(CreationMetric metric) {
        JSONObject json = new JSONObject();

        if (metric == null) {
            LoggerManager.getInstance().printMetricsWarnLogs("Creation metric object is null");
            return null;
        }
        // session_id is required; without it no JSON is returned. startup_time and start are sent
        // as strings here.
        if (!putStringParam("session_id", metric.getSessionID(), json)) {
            return null;
        }
        putStringParam("startup_time", Integer.toString(metric.getStartUpTime()), json);
        putStringParam("start", Boolean.toString(true), json);

        return json;
    }

    public JSONObject paramsJsonFromEndSessionMetrics(Metric metric) {
        JSONObject json = new JSONObject();

        if (metric == null) {
            LoggerManager.getInstance().printMetricsErrorLogs("Metric object is null.");
            return null;
        }

        // session_id and a non-negative status_code are required. Every other field is optional
        // and left out when it is null, empty or negative.
        if (!this.putStringParam("session_id", metric.getSessionID(), json)) {
            return null;
        }
        if (!this.putIntParam("status_code", metric.getStatusCode().getValue(), json)) {
            return null;
        }
        this.putStringParam("start", Boolean.toString(false), json);
        this.putDoubleParam("redirection_time", metric.getRedirectionTime(), json);
        this.putIntParam("startup_time", metric.getStartUpTime(), json);
        this.putDoubleParam("completion", metric.getDurationWatchedInPercent(), json);
        this.putDoubleParam("played_time", metric.getDurationPlayed(), json);
        this.putDoubleParam("duration", metric.getSessionDuration(), json);
        this.putStringParam("playback_type", metric.getPlaybackType(), json);
        this.putIntParam("cnt_stall", metric.getNumberOfStalls(), json);
        this.putDoubleParam("max_stall_time", metric.getMaxStallDuration(), json);
        this.putDoubleParam("total_stall_time", metric.getStallDuration(), json);
        this.putIntParam("cnt_rebuffering", metric.getNumberOfRebuffering(), json);
        this.putDoubleParam("max_rebuffering_time", metric.getMaxRebufferingTime(), json);
        this.putDoubleParam("total_rebuffering_time", metric.getTotalRebufferingTime(), json);
        this.putStringParam("redirect_url", metric.getRedirectedURL(), json);
        this.putStringParam("content_url", metric.getContentURL(), json);
        this.putIntParam("max_bitrate", metric.getMaxBitrate(), json);
        this.putDoubleParam("min_bitrate", metric.getMinBitrate(), json);
        this.putDoubleParam("average_bitrate", metric.getAverageBitrate(), json);
        this.putIntParam("cnt_layer_switch", metric.getNumberOfSwitch(), json);
        this.putTimeSpentPerLayer(metric.getAdaptivePath(), json);
        this.putStringParam("player_name", metric.getPlayerName(), json);
        this.putStringParam("player_version", metric.getPlayerVersion(), json);
        this.putStringParam("device_os", metric.getOsName(), json);
        this.putStringParam("device_version", metric.getOsVersion(), json);
        this.putStringParam("device_type", metric.getDeviceType(), json);
        this.putMultipathStats(metric.getSessionID(), json, false);
        this.putStringParam("uuid", metric.getUUID(), json);
        this.putStringParam("nano_status", metric.getNanoCdnStatus(), json);
        this.putCustomParameters(metric.getCustomParameters(), json);

        return json;
    }

    /**
     * metric must not be null; unlike the other builders it is not checked.
     */
    public JSONObject paramsJsonFromPeriodicMetrics(PeriodicMetric metric) {
        LoggerManager.getInstance().printMetricsDebugLogs("Creating JSON from Metric Object.");

        JSONObject json = new JSONObject();

        if (!this.putStringParam("session_id", metric.getSessionId(), json)) {
            return null;
        }
        this.putDoubleParam("played_time_prd", metric.getDurationPlayed(), json);
        this.putIntParam("cnt_stall_prd", metric.getNumberOfStalls(), json);
        this.putDoubleParam("total_stall_time_prd", metric.getStallDuration(), json);
        this.putIntParam("cnt_rebuffering_prd", metric.getNumberOfRebuffering(), json);
        this.putDoubleParam("total_rebuffering_time_prd", metric.getRebufferingDuration(), json);
        this.putIntParam("instant_bitrate_prd", metric.getInstantBitrate(), json);
        this.putIntParam("cnt_layer_switch_prd", metric.getNumberOfSwitch(), json);
        this.putStringParam("start", "Periodic", json);

        this.putMultipathStats(metric.getSessionId(), json, true);

        return json;
    }

    private boolean putStringParam(String paramName, String paramValue, JSONObject json) {
        boolean result = false;
        if (paramName != null && !paramName.isEmpty()) {
            if (paramValue != null && !paramValue.isEmpty()) {
                try {
                    json.put(paramName, paramValue);
                } catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }
                // The result reports only that name and value passed the checks. It is still true
                // if put threw.
                result = true;
            }
        }
        return result;
    }

    private boolean putIntParam(String paramName, int paramValue, JSONObject json) {
        boolean result = false;
        if (paramName != null && !paramName.isEmpty()) {
            // Negative values are left out of the JSON rather than sent.
            if (paramValue >= 0) {
                try {
                    json.put(paramName, paramValue);
                } catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }
                result = true;
            }
        }
        return result;
    }

    private boolean putDoubleParam(String paramName, double paramValue, JSONObject json) {
        boolean result = false;
        if (paramName != null && !paramName.isEmpty()) {
            // NaN fails this check and is left out. Positive infinity passes it; put then rejects
            // it and the exception is only logged.
            if (paramValue >= 0) {
                try {
                    json.put(paramName, paramValue);
                } catch (JSONException e) {
                    LoggerManager.getInstance().saveMetricsLogs(e.toString());
                    e.printStackTrace();
                }
                result = true;
            }
        }
        return result;
    }

    private boolean putTimeSpentPerLayer(List<BitrateRange> adaptivePath, JSONObject json) {

        JSONObject timeSpentPerLayer = new JSONObject();
        // The bitrate becomes the key, so a later range with the same bitrate replaces the earlier
        // duration.
        for (BitrateRange bitrateRange : adaptivePath)
        {
            try {
                timeSpentPerLayer.put(Integer.toString(bitrateRange.getBitrate()), bitrateRange.getDuration());
            } catch (JSONException e) {
                LoggerManager.getInstance().saveMetricsLogs(e.toString());
                e.printStackTrace();
            }
        }
        // With an empty path the time_spent_per_layer key is not added at all.
        if (adaptivePath.size() != 0) {
            try {
                json.put("time_spent_per_layer", timeSpentPerLayer);
            } catch (JSONException e) {
                LoggerManager.getInstance().saveMetricsLogs(e.toString());
                e.printStackTrace();
            }
        }
        return true;
    }

    private boolean putMultipathStats(String sessionId, JSONObject json, boolean isPeriodicMetric) {
        // Stats type 0 is asked for periodic metrics and 1 for end-of-session metrics.
        String stats = DiversityManager.getInstance().getStats(sessionId, (isPeriodicMetric  ? DiversityManager.MULTIPATH_STATS_PERIODIC : DiversityManager.MULTIPATH_STATS_SINCE_START));
        try {
            if (stats == null || stats.isEmpty()) {
                // With no stats the key is still sent, as an empty string.
                json.put("multipath", "");
            } else {
                // Stats that are not valid JSON throw here, and the multipath key is then left
                // out.
                json.put("multipath", new JSONObject(stats));
            }
        } catch (JSONException e) {
            LoggerManager.getInstance().saveMetricsLogs(e.toString());
            e.printStackTrace();
        }
        return true;
    }

    private boolean putCustomParameters(HashMap<String, String> customParameters, JSONObject json) {
        boolean result = false;

        // Returns false only for a null map. An empty map adds no custom_parameters key.
        if (customParameters == null) {
            return result;
        }

        try {
            JSONObject customParamsJson = new JSONObject();
            for (HashMap.Entry<String, String> entry : customParameters.entrySet()) {
                customParamsJson.put(entry.getKey(), entry.getValue());
            }

            if (customParamsJson.length() > 0) {
                json.put("custom_parameters", customParamsJson);
            }
        } catch (JSONException e) {
            LoggerManager.getInstance().saveMetricsLogs(e.toString());
            e.printStackTrace();
        }

        return true;
    }

    /* Escapes values in URL to avoid conflicts when using them in parameters */
    public String urlEncode(String sessionUrl) {
        String encodedURL = "";
        try {

            String charsetName = "utf-8";
            encodedURL = URLEncoder.encode(sessionUrl, charsetName);
            // URLEncoder uses form encoding, where a space becomes '+'. A literal '+' is already
            // "%2B", so only spaces are turned into "%20".
            encodedURL = encodedURL.replace("+", "%20");

        } catch (Exception e) {
            // On any failure, including a null input, the input is returned unchanged.
            encodedURL = sessionUrl;
        }

        return encodedURL;
    }

}
