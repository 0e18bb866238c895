/*
 * Resolves which URL a player should fetch for a requested stream by asking a local nanoCDN, a
 * redirector, or both. Each request is a blocking HTTP GET that does not follow redirects, and the
 * target is read from the Location header or, failing that, from the first line of the body.
 * getRedirectedUrl tries the nanoCDN first when a hostname for it is given, and otherwise falls
 * back to getBkmRedirectedUrl. Both paths go through getRedirectionLocation, which returns the
 * status and the URL together in a RedirectionLocationResponse. isZenmetorDomainName checks a
 * comma-separated host list to decide whether the redirector is asked at all, and further helpers
 * probe the nanoCDN status page, build a query string, and strip or patch bk- query parameters.
 */
package tv.zenmetor.analytics;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import tv.zenmetor.analytics.request.Utils;
import tv.zenmetor.logger.LoggerManager;

/**
 * Process redirection to a CDN
 */
public class RedirectorCDNManager {

    /**
     * Created lazily on the first getInstance call, and the synchronized getter keeps two threads
     * from building separate instances.
     */
    private static RedirectorCDNManager instance;

    private RedirectorCDNManager() {
        // Installs a permit-all StrictMode thread policy on whichever thread first calls
        // getInstance, so StrictMode does not flag the blocking network calls made there; thread
        // policies are per thread, so other threads keep their own.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
    public static synchronized RedirectorCDNManager getInstance() {
        if (instance == null) {
            instance = new RedirectorCDNManager();
        }
        return instance;
    }

    /**
     * Returns the URL to play, an empty string when none could be obtained, or the requested URL
     * itself when the host is not in the redirector list and the nanoCDN answers 503. Given a
     * nanoCDN hostname, a 200 or 503 from the nanoCDN sends listed hosts on to the redirector, and
     * only the redirector's 200 yields a URL. Any other nanoCDN status, including -1 when the
     * nanoCDN cannot be reached, falls back to getBkmRedirectedUrl. Any exception, such as a
     * malformed requestedURL, leaves the result empty.
     */
    public String getRedirectedUrl(String requestedURL, String serverHostname, String nanocdnHostname, String bkmHostname) {
        String redirectedUrl = "";
        LoggerManager.getInstance().printRedirectorDebugLogs("getURL with " + requestedURL);
        try {
            URL url = new URL(requestedURL);
            boolean zenmetorDomainName = isZenmetorDomainName(bkmHostname, url.getHost());
            if ((nanocdnHostname != null) && (!nanocdnHostname.isEmpty())) {
                // The original query goes after the nanoCDN's own parameters, so it needs a
                // leading & only when it exists.
                String paramQuery = (url.getQuery() != null) ? "&" + url.getQuery() : "";
                String nanoCDNUrl = "http://" + nanocdnHostname + ":8000" + url.getPath() + "?response=200&ssu=" + extractHostnamePort(serverHostname) + "&us=" + url.getAuthority() + paramQuery;
                LoggerManager.getInstance().printRedirectorDebugLogs("sending request to the nanoCDN (" + nanocdnHostname + ")...");

                // A 1000 ms timeout on both connect and read limits the wait on the nanoCDN before
                // the fallback path is taken.
                RedirectionLocationResponse redirectionLocationResponse = getRedirectionLocation(nanoCDNUrl, 1000);
                LoggerManager.getInstance().printRedirectorDebugLogs("nanoCDN responded with status code " + redirectionLocationResponse.getHttpStatus());
                // A 503 is accepted here too. When a 503 carries no Location header, reading its
                // body throws inside getRedirectionLocation, so the status still arrives but the
                // URL comes back empty.
                if (redirectionLocationResponse.getHttpStatus() == 200 || redirectionLocationResponse.getHttpStatus() == 503) {
                    if (zenmetorDomainName) {
                        // The redirector receives the original URL plus response=200 and the
                        // nanoCDN host, and gets 20000 ms for connect and for read.
                        String result = Utils.getInstance().addQueryParameterToURL(requestedURL, "response", Integer.toString(200));
                        result = Utils.getInstance().addQueryParameterToURL(result, "nanocdnhost", nanocdnHostname);
                        LoggerManager.getInstance().printRedirectorDebugLogs("sending request to the BkM/umbrella : " + result);
                        redirectionLocationResponse = getRedirectionLocation(result, 20000);

                        LoggerManager.getInstance().printRedirectorDebugLogs("BkM/umbrella responded with status code " + redirectionLocationResponse.getHttpStatus());
                        // Any redirector status other than 200 leaves redirectedUrl empty, with no
                        // fallback to the requested URL.
                        if (redirectionLocationResponse.getHttpStatus() == 200) {
                            redirectedUrl = redirectionLocationResponse.getRedirectedUrl();
                        }
                    } else {
                        if (redirectionLocationResponse.getHttpStatus() == 200) {
                            redirectedUrl = redirectionLocationResponse.getRedirectedUrl();
                        } else {
                            redirectedUrl = requestedURL;
                        }

                    }
                } else {
                    redirectedUrl = getBkmRedirectedUrl(requestedURL, zenmetorDomainName);
                }
            } else {
                redirectedUrl = getBkmRedirectedUrl(requestedURL, zenmetorDomainName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LoggerManager.getInstance().printRedirectorDebugLogs("getURL result : " + redirectedUrl);

        return redirectedUrl;
    }
    /**
     * The result is always at least bk-ml=1, because that value is set before the probe runs.
     * nanocdnhost is added only when checkNanoCDNExists returns true, giving for example
     * bk-ml=1&nanocdnhost=box.
     */
    public String getUrlQuery(String requestedUrl, String nanocdnHostname, String bkmRedirectorHostname) {
        String urlQuery = null;
        try {
            urlQuery = "bk-ml=1";
            if (nanocdnHostname != null && !nanocdnHostname.isEmpty() && checkNanoCDNExists(nanocdnHostname)) {
                urlQuery += "&nanocdnhost=" + nanocdnHostname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlQuery;
    }
    /**
     * Hosts not in the redirector list get the requested URL back unchanged. For listed hosts the
     * redirector is asked with response=200 added and a 20000 ms timeout. A 200 returns the
     * Location header or the first body line, while any other status or an exception returns an
     * empty string.
     */
    public String getBkmRedirectedUrl(String requestedURL, boolean zenmetorDomainName) {
        String result = requestedURL;

        try {
            if (zenmetorDomainName) {
                result = Utils.getInstance().addQueryParameterToURL(requestedURL, "response", Integer.toString(200));
                LoggerManager.getInstance().printRedirectorDebugLogs("sending request to the BkM/umbrella : " + result);
                RedirectionLocationResponse redirectionLocationResponse = getRedirectionLocation(result, 20000);

                LoggerManager.getInstance().printRedirectorDebugLogs("BkM/umbrella responded with status code " + redirectionLocationResponse.getHttpStatus());
                if (redirectionLocationResponse.getHttpStatus() == 200) {
                    result = redirectionLocationResponse.getRedirectedUrl();
                } else {
                    result = "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Requests the nanoCDN status page on port 18081 with 1000 ms connect and read timeouts, and
     * reports true only for HTTP 200 without reading the body. A malformed hostname, a refused
     * connection, a timeout or any other status gives false.
     */
    public boolean checkNanoCDNExists(String nanoCDNHostname) {
        LoggerManager.getInstance().printRedirectorDebugLogs("check nano cdn existence");
        boolean nanocdnExists = false;
        URL url = null;
        try {
            url = new URL("http://" + nanoCDNHostname + ":18081/nanocdnstatus.xml");
        } catch (MalformedURLException e) {
            return nanocdnExists;
        }
        HttpURLConnection httpCon = null;
        try {
            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("GET");
            httpCon.setConnectTimeout(1000);
            httpCon.setReadTimeout(1000);
            httpCon.connect();
            int statusCode = httpCon.getResponseCode();
            httpCon.disconnect();
            if (statusCode == 200) {
                nanocdnExists = true;
            } else {
                nanocdnExists = false;
            }
        } catch (ConnectException e) {
            // A refused connection is logged at debug level without a stack trace, whereas other
            // failures print one.
            LoggerManager.getInstance().printRedirectorDebugLogs("No nanocdn found at url: " + url.toString());
            nanocdnExists = false;
        } catch (Exception e) {
            e.printStackTrace();
            nanocdnExists = false;
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        return nanocdnExists;
    }

    /**
     * A null or empty list matches nothing, and * matches every host. Otherwise entries are split
     * on commas and compared exactly, without trimming or case folding. So the list a.tv,b.tv
     * matches host b.tv, but the list a.tv, b.tv holds " b.tv" and does not.
     */
    public boolean isZenmetorDomainName(String zenmetorDomainNames, String host) {
        if (zenmetorDomainNames == null || zenmetorDomainNames.isEmpty()) {
            return false;
        } else if(zenmetorDomainNames.equals("*")) {
            return true;
        } else {
            ArrayList<String> la = new ArrayList<String>(Arrays.asList(zenmetorDomainNames.split(",")));
            return la.contains(host);
        }
    }

    /**
     * Performs one GET without following redirects, applying timeout to both connect and read. The
     * status stays -1 when the URL is malformed or no response arrives; once a status is received
     * it is kept even if later steps fail.
     */
    public RedirectionLocationResponse getRedirectionLocation(String requestedURL, int timeout) {
        LoggerManager.getInstance().printRedirectorDebugLogs("starting request synchronously with url : " + requestedURL);
        String result = "";
        int statusCode = -1;
        URL url = null;
        try {
            url = new URL(requestedURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return new RedirectionLocationResponse(statusCode, result);
        }

        HttpURLConnection httpCon = null;
        try {

            httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("GET");
            httpCon.setConnectTimeout(timeout);
            httpCon.setReadTimeout(timeout);
            httpCon.setInstanceFollowRedirects(false);
            httpCon.connect();
            statusCode = httpCon.getResponseCode();
            LoggerManager.getInstance().printRedirectorDebugLogs("status code : " + statusCode);
            // Because redirects are not followed, a 3xx answer exposes its target here; when there
            // is no Location header, the first line of the body is used instead.
            result = httpCon.getHeaderField("Location");
            if (result == null || result.length() <= 0) {
                // getInputStream throws for error statuses such as 503. That lands in the generic
                // catch, which empties the result but keeps statusCode.
                BufferedReader inputStream = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                try {
                    // With an empty body, readLine returns null, and that null is what the
                    // response carries as its URL.
                    result = inputStream.readLine();
                } finally {
                    inputStream.close();
                }
            }
            if (result != null && result.length() > 0) {
                // matches requires the whole string to fit the pattern, so only values starting
                // with http: or https: are kept; a relative Location such as /seg/a.m3u8 becomes
                // empty.
                if (result.matches("https?:(.*)")) {
                    try {
                        // Parsed only to reject malformed absolute URLs, which then return the
                        // status with an empty URL.
                        url = new URL(result);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return new RedirectionLocationResponse(statusCode, "");
                    }
                    LoggerManager.getInstance().printRedirectorDebugLogs("url extracted : " + result);
                } else {
                    LoggerManager.getInstance().printRedirectorWarnLogs("no Redirect url found");
                    result = "";
                }
            }
        } catch (ConnectException e) {
            result = "";
            LoggerManager.getInstance().printRedirectorWarnLogs("Can't connect to server at url: " + url.toString());
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        } finally {
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        return new RedirectionLocationResponse(statusCode, result);
    }

    public String removeZenmetorParameters(String requestedURL) {
        String result = requestedURL;
        try {
            URL url = new URL(requestedURL);

            String val = "";
            String[] paramsQueryArray = url.getQuery().split("&");
            for (int j = 0; j < paramsQueryArray.length; j++) {
                String param = paramsQueryArray[j];
                if (!param.startsWith("bk-")) {
                    if (!val.isEmpty()) {
                        val += "&";
                    }
                    val += param;
                } else {
                    LoggerManager.getInstance().printRedirectorDebugLogs("remove from url param : " + param);
                }
            }
            if (val.isEmpty()) {
                result = requestedURL.replace("?" + url.getQuery(), "");
            } else {
                result = requestedURL.replace(url.getQuery(), val);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String patchBkmResult(String requestedURL) {
        String result = requestedURL;

        try {
            URL url = new URL(requestedURL);
            String query = url.getQuery();
            if (query != null) {
                String[] split = query.split("&");
                if (split.length >= 2) {
                    if (split[0].indexOf("bk-teardown=") == -1) {
                        result = requestedURL.replace("?bk-teardown=", "&bk-teardown=");
                    }
                }
            }
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public String extractHostnamePort(String serverHostname) {
        String result = "";
        try {
            URL url = new URL(serverHostname);
            result = url.getAuthority();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Immutable pair of status and URL produced by getRedirectionLocation. A status of -1 means no
     * HTTP response was obtained, and the URL may be empty, or null when the body was empty.
     */
    private static final class RedirectionLocationResponse {
        private int mHttpStatus;
        private String mRedirectedUrl;

        public RedirectionLocationResponse(int httpStatus, String redirectedUrl) {
            this.mHttpStatus = httpStatus;
            this.mRedirectedUrl = redirectedUrl;
        }

        public final int getHttpStatus() {
            return mHttpStatus;
        }

        public final String getRedirectedUrl() {
            return mRedirectedUrl;
        }

        @Override
        public final String toString() {
            return "RedirectionLocationResponse{" +
                    "mHttpStatus=" + mHttpStatus +
                    ", mRedirectedUrl='" + mRedirectedUrl + '\'' +
                    '}';
        }
    }
}
