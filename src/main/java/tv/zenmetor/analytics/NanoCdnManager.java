/*
 * Wraps the native NanoCdnLib: builds a command-line option string from the log level, the first
 * usable multicast interface, an optional bitrate cap and extra options, then starts the library
 * once. Settings live in static fields read by init, so setMaxBitrate and setAdvOptions must come
 * before it, while setLogLevel is also pushed to an existing library. A non-null lib means init
 * has run; release stops and clears it so init can start again. Logs are read back from logcat
 * under the library's tag.
 */
package tv.zenmetor.analytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import tv.zenmetor.NanoCdnLib;

public class NanoCdnManager
{


    public static final int NANOCDN_LOG_LEVEL_PANIC = 1;
    public static final int NANOCDN_LOG_LEVEL_FATAL = 2;
    public static final int NANOCDN_LOG_LEVEL_ERROR = 3;
    public static final int NANOCDN_LOG_LEVEL_WARN = 4;
    public static final int NANOCDN_LOG_LEVEL_NOTICE = 5;
    public static final int NANOCDN_LOG_LEVEL_INFO = 6;
    public static final int NANOCDN_LOG_LEVEL_DEBUG = 7;
    public static final String LOGCAT_TAG = "NanoCdnLib";

    private static NanoCdnManager nanoCdnInstance = null;
    private static NanoCdnLib lib = null;
    private static int logLevel = NANOCDN_LOG_LEVEL_ERROR; // default log level to "error"
    /**
     * Zero disables the cap; init multiplies it by 1000 for --max-wanbps.
     */
    private static int maxBitrate = 0;
    private static String advOptions = "";


    private NanoCdnManager()
    {
    }

    /**
     * Set the log level of log in app
     */
    public void setLogLevel(int iLevel)
    {
        logLevel = iLevel;
        if( lib!=null)
            lib.setLogLevel(logLevel);
    }
    public void setAdvOptions(String flag)
    {
        advOptions = flag;
    }

    public void setMaxBitrate(int bwMax)
    {
        maxBitrate = bwMax;
    }

 
    public static synchronized NanoCdnManager getInstance()
    {
        if( nanoCdnInstance ==null )
        {
            nanoCdnInstance = new NanoCdnManager();
        }

        return nanoCdnInstance;
    }



    /**
     * lib is set before startLib, so a failed start is not retried by later calls until release
     * clears it.
     */
    public synchronized void init()
    {
        // Start NanoCdn lib if not started
        if( lib == null )
        {
            lib = new NanoCdnLib();

            // Log the version
            String strVersion = lib.getVersion();
            if (strVersion == null)
                strVersion = "nanocdnlib get version not working";

            if( logLevel>=NANOCDN_LOG_LEVEL_INFO ) {
                lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_INFO,LOGCAT_TAG,"NanoCdnManager: "+strVersion);
            }

            // NanoCDN parameters
            String multicastInterface = getMulticastNetworkInterface();
            String options = " --lan-if lo --log-level "+logLevel+" --multicast "+multicastInterface;
            String bkstbaOptions = " --bkstba_params=SocketMulticastRcvBufSize=1048576;MaxInputRateKbits=32000 ";
            options += bkstbaOptions;
            options +=  " --hls-wait-live 1 --dash-wait-live 1 --dash-obs-factor 2 ";

            // Set max bitrate
            if (maxBitrate != 0) {
              // For example maxBitrate 8000 adds --max-wanbps 8000000 with rate control turned on.
              options += " --max-wanbps "+(maxBitrate*1000)+" --wanbps-rate-ctrl 1 --hls_wan-rate-flt 1 ";
            }

            // Set advanced options if any
            if (advOptions != ""){
              options += " "+advOptions;
            }

            // Launch the NanoCdn lib
            int status = lib.startLib(options); 
            // Zero from startLib means success; any other status is logged with the full options
            // for diagnosis.
            if( status != 0 )
            {
                if( logLevel >= NANOCDN_LOG_LEVEL_ERROR) lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_ERROR,LOGCAT_TAG,"NanoCdnManager: Init lib nanocdn failed, status:"+status+" (options:"+options+")");
            }
            else
            {
                // Log NanoCdn ready
                if( logLevel >= NANOCDN_LOG_LEVEL_INFO) lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_INFO,LOGCAT_TAG,"NanoCdnManager: Init lib nanocdn Successfull (options:"+options+")");
            }

        }
    }


    /**
     * Return list of logs
     */

    public String getLogs()
    {
        // Dumps the current logcat buffer once (-d), keeping all levels of the NanoCdnLib tag and
        // silencing every other tag; an IOException is appended as text rather than thrown, and
        // the process is destroyed in every case.
        StringBuilder log = new StringBuilder();

        if (lib != null) {
            Process process = null;
            try {
                String command = String.format("logcat -d -v brief " + "NanoCdnLib:" + "*" + " *:S");
                process = Runtime.getRuntime().exec(command);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line);
                    log.append("\n");
                }
                bufferedReader.close();
            } catch (IOException e) {
                log.append("getLogs error:" + e.toString());
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }

            return log.toString();
        } else {
            return "";
        }
    }
    /**
     * Returns the display name of the first interface that is up and supports multicast, in the
     * order the platform lists them, or an empty string if none qualifies or listing fails.
     */
    public String getMulticastNetworkInterface() {

        String interfaceStr = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements() && interfaceStr == "") {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isUp() && networkInterface.supportsMulticast()) {
                    interfaceStr = networkInterface.getDisplayName();
                    if (logLevel >= NANOCDN_LOG_LEVEL_DEBUG && lib != null) {
                        lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_DEBUG, LOGCAT_TAG, "NanoCdnManager: getMulticastNetworkInterface found if: " + interfaceStr);
                    }
                }
            }

        } catch (SocketException ex) {
            String errorStr = ex.getMessage();
            if (logLevel >= NANOCDN_LOG_LEVEL_ERROR && lib != null) {
                lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_ERROR, LOGCAT_TAG, "NanoCdnManager: getMulticastNetworkInterface exception: " + errorStr);
            }
        }

        return interfaceStr;
    }
    /**
     * Get version
     */
    public  String getVersion()
    {
        if( lib!=null ) {


            return lib.getVersion();
        }
        else
        {
            return "";
        }
    }



    /**
     * Clearing lib after stopping lets a later init create and start a new library.
     */
    public void release()
    {
        if( lib!=null)
        {
          
	  lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_INFO,LOGCAT_TAG,"NanoCdnManager: Stopping Lib");
         
	  lib.stopLib();

          lib.printNanoCdnLog(NANOCDN_LOG_LEVEL_WARN,LOGCAT_TAG,"NanoCdnManager: Lib Stopped");
          
	  lib= null;
        }

    }
}
