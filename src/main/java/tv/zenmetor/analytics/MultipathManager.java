/*
 * Wraps the native Diversity multipath library: starts it on a local port, rewrites redirection
 * URLs so their requests go through that port, and exposes its logs, version and statistics. Most
 * state is static, and a port above zero means the library is running. The log level and
 * connection count are read at init, while setNbConnection is also pushed to a library that
 * already exists. release stops the library and resets the port so init can start it again.
 */
package tv.zenmetor.analytics;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.zenmetor.Diversity;

/**
 * Manager used to wrap the lib diversity and multipath lib
 */
public class MultipathManager
{

    /**
     * Numeric levels passed to the native library; larger means more verbose, and the checks below
     * log when logLevel is greater than or equal to the message level.
     */
    public static final int MULTIPATH_LOG_LEVEL_PANIC = 1;
    public static final int MULTIPATH_LOG_LEVEL_FATAL = 2;
    public static final int MULTIPATH_LOG_LEVEL_ERROR = 3;
    public static final int MULTIPATH_LOG_LEVEL_WARN = 4;
    public static final int MULTIPATH_LOG_LEVEL_NOTICE = 5;
    public static final int MULTIPATH_LOG_LEVEL_INFO = 6;
    public static final int MULTIPATH_LOG_LEVEL_DEBUG = 7;

    public static final int MULTIPATH_STATS_PERIODIC   = 0;
    public static final int MULTIPATH_STATS_SINCE_START = 1;
    
    public static final String LOGCAT_TAG = "Multipath";




    /**
     * Text between the first [ and ] of a URL seen by rewriteUrl, used by getJobStats as a
     * fallback session id.
     */
    private static String bracketedUrlValue = null;
    private static Diversity diversity = null;
    /**
     * Local port returned by startLib; zero or negative means the library is not running.
     */
    private static int port = 0;
    private static int logLevel = MULTIPATH_LOG_LEVEL_ERROR;
    private static int nbConnection = 0;

    /**
     * Per-instance text log appended by saveDiversityStats, one line per call.
     */
    private String diversityStats = "";
    private static MultipathManager multipathInstance = null;

    private MultipathManager()
    {
    }

    /**
     * Takes effect at the next init, where the level is written into the startup arguments and the
     * log checks.
     */
    public void setLogLevel(int iLevel)
    {
        logLevel = iLevel;
    }

    public static synchronized MultipathManager getInstance()
    {
        if( multipathInstance==null )
        {
            multipathInstance = new MultipathManager();
        }

        return multipathInstance;
    }



    /**
     * Runs only while port is zero or negative, so after a failed start the next call creates a
     * new Diversity and tries again.
     */
    public synchronized void init()
    {
        // Start multipath lib if not started
        if( port <=0 )
        {
            diversity = new Diversity();

            // Log the version
            String strVersion = diversity.getVersion();
            if (strVersion == null)
                strVersion = "multipath get version not working";

            diversity.setNbConnection(nbConnection );
            if( logLevel>=MULTIPATH_LOG_LEVEL_INFO ) {
                diversity.printMultipathLog(MULTIPATH_LOG_LEVEL_INFO,"player",strVersion);
                diversity.printMultipathLog(MULTIPATH_LOG_LEVEL_INFO,"player","nbconn:"+nbConnection);
            }

            // Launch the multipath lib
            port = diversity.startLib("--lan-if lo --blacklist_timeout_cdn 50 --nb_err_for_exclusion 10000 --log-level "+logLevel); // Local port where the HTTP request are http rediected and the HTTP response are received
            if( port<=0 )
            {
                if( logLevel >= MULTIPATH_LOG_LEVEL_ERROR) diversity.printMultipathLog(MULTIPATH_LOG_LEVEL_ERROR,"player","Init lib multipath failed, status:"+port);
            }
            else
            {
                // Log Multipath ready
                if( logLevel >= MULTIPATH_LOG_LEVEL_INFO) diversity.printMultipathLog(MULTIPATH_LOG_LEVEL_INFO,"player","Init lib multipath Successfull, port:"+port);
            }


        }
        
        

    }

    /**
     * Return list of logs
     * We only keep the last log from the natives
     */
    public String getLogs()
    {
        if( diversity!=null ) {

            return diversity.getLastLogs();
        }
        else
        {
            return "";
        }
    }

    /**
     * Get version
     */
    public  String getVersion()
    {
        if( diversity!=null ) {


            return diversity.getVersion();
        }
        else
        {
            return "";
        }
    }

    /**
     * Rewrite url so it can be used by multipath library
     */
    public String rewriteUrl(String sRet)
    {
        // Leaves the URL unchanged until the library is running.
        if( port>0 ) // Multipath library is already launched
        {
            // Keep the value between the brackets of the url
            int iBracketIdx1 = sRet.indexOf("[");
            int iBracketIdx2 = sRet.indexOf("]");
            // Both indices must be above zero, so a bracket at the very start of the URL is not
            // captured.
            if (iBracketIdx1 > 0 && iBracketIdx2 > 0) {
                bracketedUrlValue = sRet.subSequence(++iBracketIdx1, iBracketIdx2) + "";
            }

            // The ? makes the first group optional rather than matching a literal question mark,
            // so these match any URL containing us= or its encoded form us%3d.
            if (sRet.matches("(.*)?(.*)(&*)us=(.*)")   // Check if a Zenmetor redirection ( diversity )
                    || sRet.matches("(.*)?(.*)(&*)us%3d(.*)")
                    ) {
                // Redirect to multipath local host.
                sRet = sRet.replaceFirst(":18080/", ":" + port + "/");
            }
        }
        return sRet;
    }
    /**
     * Set number of connection
     */
    public void setNbConnection(int iNbConnection)
    {
        // Writes the static field, so the value also reaches the next init; a library already
        // created gets it at once.
        this.nbConnection = iNbConnection;

        if( diversity!=null )
        {
            diversity.setNbConnection(iNbConnection);
            diversity.printMultipathLog(MULTIPATH_LOG_LEVEL_INFO,"player","nbconn:"+nbConnection);
        }
    }

    /**
     * Get number of connection
     */
    public int getNbConnection()
    {
            return nbConnection;
    }



    /**
     * Returns an empty string unless the library has been created and started on a valid port.
     */
    public String getStats(String sSessId, int iRestartFlag) {
        String sRet = "";
        if( diversity!=null && port >0) {
            sRet = diversity.getStats(sSessId, iRestartFlag);
        }
        else
        {
            if( diversity!=null  ) {
                Log.d(LOGCAT_TAG, "player:diversity not detected, don't get diversity stat");
            }
        }

        return sRet;
    }

    public String getJobStats(String sSessId, int iSegmentRequestIndex) {
        String sRet = "";
        if( diversity!=null && port >0) {
            if( sSessId == "" && bracketedUrlValue!=null)
            {
                // Fall back on the value found between the brackets of the url
                sSessId  =  bracketedUrlValue;
            }
            sRet = diversity.getJobStats(sSessId, iSegmentRequestIndex);
        }

        // A missing or empty result becomes a zero-filled record, so callers always get parseable
        // JSON; index 3 gives
        // {"id":3,"Bytes":0,"DurationMs":0,"Bitratebps":0,"ResponseTimeMs":0,"Cdn":[] }.
        if( sRet == null || sRet.isEmpty() )
                sRet = "{\"id\":"+iSegmentRequestIndex
                        +",\"Bytes\":"+0
                        +",\"DurationMs\":"+0
                        +",\"Bitratebps\":"+0
                        +",\"ResponseTimeMs\":"+0
                        +",\"Cdn\":"
                        +"[] }";
        return sRet;
    }


    /**
     * Each entry is a day-month time stamp, a semicolon and the given JSON, ending in a newline.
     */
    public void saveDiversityStats(String sJsonInfos)
    {
        Date date  = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM HH:mm:ss");
        String dateStr = dateFormat.format(date);
        diversityStats += dateStr + ";" + sJsonInfos + "\n";
    }

    public String getDiversityStats()
    {
        return diversityStats;
    }


    /**
     * Keeps the Diversity object, so getLogs and getVersion still answer after release, while the
     * port reset lets init start the library again.
     */
    public void release()
    {
        if( diversity!=null)
        {
            diversity.stopLib();
            port = 0;
        }
    }
}
