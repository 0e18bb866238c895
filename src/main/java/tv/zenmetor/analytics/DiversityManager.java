/*
 * Keeps one process-wide handle on the native Diversity multipath library and the settings used to
 * start it. init creates the library, applies the stored connection count and log level, and
 * starts it, which yields a local port. A positive port marks the library as running for
 * rewriteUrl, getStats and getJobStats. release stops the library and resets the port, so init can
 * start it again. A log level or connection count set before init becomes a start option; one set
 * afterwards is also forwarded to the running library. All state except the saved stats text is
 * static.
 */
package tv.zenmetor.analytics;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.zenmetor.Diversity;

public class DiversityManager {
    public static final int MULTIPATH_STATS_PERIODIC = 0;
    public static final int MULTIPATH_STATS_SINCE_START = 1;
    public static final int MULTIPATH_LOG_LEVEL_PANIC = 1;
    public static final int MULTIPATH_LOG_LEVEL_FATAL = 2;
    public static final int MULTIPATH_LOG_LEVEL_ERROR = 3;
    public static final int MULTIPATH_LOG_LEVEL_WARN = 4;
    public static final int MULTIPATH_LOG_LEVEL_NOTICE = 5;
    public static final int MULTIPATH_LOG_LEVEL_INFO = 6;
    public static final int MULTIPATH_LOG_LEVEL_DEBUG = 7;
    public static final String LOGCAT_TAG = "BpkMultipathAndroid";
    public static final String LOGCAT_DIVERSITY_TAG = "Multipath";
    private static DiversityManager instance;
    private static Diversity diversity;
    /**
     * 0 means not started; a failed start leaves a negative status here, and init tries again on
     * its next call.
     */
    private static int port = 0;
    private static int logLevel = MULTIPATH_LOG_LEVEL_ERROR;
    private static int nbConnection = 0;
    /**
     * Last text found between square brackets by rewriteUrl; getJobStats uses it when it is given
     * an empty profile link.
     */
    private static String bracketContent;
    private String diversityStats = "";

    private DiversityManager() {
    }

    public static synchronized DiversityManager getInstance() {
        if (instance == null) {
            instance = new DiversityManager();
        }
        return instance;
    }

    public void setLogLevel(int level) {
        logLevel = level;
        if (diversity != null) {
            diversity.setLogLevel(logLevel);
        }
    }

    public synchronized void init() {
        // Runs only while no positive port is held, so calls after a successful start do nothing.
        if (port <= 0) {
            diversity = new Diversity();
            String version = "multipath get version not working";

            String mVersion = diversity.getVersion();
            if (mVersion != null) {
                version = mVersion;
            }

            diversity.setNbConnection(nbConnection);
            Log.i(LOGCAT_TAG, version);
            Log.i(LOGCAT_TAG, "nbconn:" + nbConnection);

            // With the default log level 3, the options read "--lan-if lo --log-level 3
            // --blacklist_timeout_cdn 200".
            port = diversity.startLib("--lan-if lo --log-level "
                    + logLevel
                    + " --blacklist_timeout_cdn 200");

            String message = "";
            if (port <= 0) {
                switch (port) {
                    case -3:
                        message = "options parsing error";
                        break;
                    case -2:
                        message = "problem to launch modules";
                        break;
                    case -1:
                        message = "can't get a valid port";
                        break;
                    default:
                        message = port + "";
                }
                Log.e(LOGCAT_TAG, "Init lib multipath failed, status:" + message);
            } else {
                Log.i(LOGCAT_TAG, "Init lib multipath Successfull, port:" + port);
            }
        }
    }

    public String getVersion() {
        if (diversity != null) {
            return diversity.getVersion();
        } else {
            return "";
        }
    }

    public boolean isActive() {
        return diversity != null && port > 0;
    }

    public String rewriteUrl(String url) {
        if (port > 0) {
            int start = url.indexOf("[");
            int end = url.indexOf("]");

            if ((start > 0) && (end > 0)) {
                start += 1;
                String result = "";
                CharSequence partial = url.substring(start, end);
                bracketContent = result + partial;
            }

            if (url.matches("(.*)?(.*)(&*)us=(.*)") || url.matches("(.*)?(.*)(&*)us%3d(.*)")) {
                url = url.replaceFirst(":18080/", ":" + port + "/");
            }
        }
        return url;
    }

    public int getNbConnection() {
        return nbConnection;
    }

    public void setNbConnection(int nbConnection) {
        DiversityManager.nbConnection = nbConnection;
        if (diversity != null) {
            diversity.setNbConnection(nbConnection);
        }
    }

    public String getStats(String relatedlchunk, int windowSize) {
        String multipathProfile = "";
        if (diversity != null && port > 0) {
            multipathProfile = diversity.getStats(relatedlchunk, windowSize);
        } else if (diversity != null) {
            Log.d(LOGCAT_TAG, "diversity not detected, don't get diversity stat");
        }
        return multipathProfile;
    }

    public String getJobStats(String profileLink, int id) {
        String multipathProfile = "";
        if (diversity != null && port > 0) {
            // An empty link falls back to the bracket text captured by the last rewriteUrl call.
            if (profileLink.equals("") && bracketContent != null) {
                profileLink = bracketContent;
            }
            multipathProfile = diversity.getJobStats(profileLink, id);
        }

        // When the library is not running or returns no data, the result is an all-zero record, so
        // id 7 yields {"id":7,"Bytes":0,...,"Cdn":[] }.
        if (multipathProfile == null || multipathProfile.equals("")) {
            multipathProfile = "{\"id\":"
                    + id
                    + ",\"Bytes\":0,\"DurationMs\":0,\"Bitratebps\":0,\"ResponseTimeMs\":0,\"Cdn\":[] }";
        }
        return multipathProfile;
    }

    public void saveDiversityStats(String stats) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM HH:mm:ss");
        Date date = new Date();
        String currentDate = sdf.format(date);
        // Each call appends one line: the time as dd-MM HH:mm:ss with no year, a semicolon, then
        // the stats.
        diversityStats += currentDate + ";" + stats + "\n";
    }

    public String getDiversityStats() {
        return diversityStats;
    }

    /**
     * Resetting port makes isActive false and lets a later init start a fresh library.
     */
    public void release() {
        if (diversity != null) {
            diversity.stopLib();
            diversity = null;
            port = 0;
        }
    }
    public void printLogs(String txt) {
    }
}
