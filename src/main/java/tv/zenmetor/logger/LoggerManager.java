package tv.zenmetor.logger;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logger manager to keep the redirector / metrics logs of the session and print them to logcat:
 */
public class LoggerManager {

    public interface Listener {
        void onSessionFinishedWithLogs(String logs);
    }

    public enum BPLogType {
        BPVerbose (0),
        BPDebug (1),
        BPInfo (2),
        BPWarn (3),
        BPError (4);

        private int value;
        BPLogType(int value) {this.value = value;}
        public final int getValue() {return value;}
        /**
         * Returns the number as text, for example "2" for BPInfo.
         */
        public final String getStringValue() {return "" + value;}
    }

    /**
     * The level checks depend on this ordering: None (-1) < Basic (0) < Verbose (1). A new level
     * must keep its numeric place in this order.
     */
    public enum BPLogLevel {
        BPLogLevelVerbose (1),
        BPLogLevelBasic (0),
        BPLogLevelNone (-1);

        private int value;
        BPLogLevel(int value) {this.value = value;}
        public final int getValue() {return value;}
        public final String getStringValue() {return "" + value;}
    }

    /**
     * The Handler binds to the main Looper, so this class can be initialised on any thread.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    private int logLevel;
    private static LoggerManager instance = null;
    private Listener listener;
    private StringBuilder logBuffer = new StringBuilder();
    private static String redirectorTag = "RedirectorCDNManager";
    private static String metricsTag = "MetricManager";


    /**
     * Get instance of the logger manager:
     * @return logger manager instance:
     */
    public static synchronized LoggerManager getInstance()
    {
        // Created lazily on first use and shared by every caller. The synchronized method ensures
        // only one instance is built.
        if (instance == null) {
            instance = new LoggerManager();
        }
        return instance;
    }

    /**
     * Constructor of the logger manager:
     */
    private LoggerManager()
    {
        // Do nothing:
    }

    /**
     * Hand the session logs to the listener and clear them:
     */
    public synchronized void releaseLoggerManager()
    {
        // Hands the whole session log to the listener, then starts a new session with an empty
        // buffer.
        if (listener != null) {
            try {
                Method m = listener.getClass().getMethod("onSessionFinishedWithLogs", String.class);
                if (m != null) {
                    listener.onSessionFinishedWithLogs(logBuffer.toString());
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // The buffer is cleared only when a listener is set. Without a listener, logs keep
            // accumulating until the size limit or resetLogs().
            logBuffer.setLength(0);
        }
    }

    /**
     * Set the log level of the LoggerManager instance:
     * @param logLevel: value to set the log level:
     */
    public void setLogLevel(int logLevel)
    {
        // Any int is accepted. Values above 1 act like Verbose and values below -1 act like None.
        // The field starts at 0, which is Basic.
        this.logLevel = logLevel;
    }

    /**
     * Get the log level of the LoggerManager instance:
     * @return log level value:
     */
    public int getLogLevel()
    {
        return this.logLevel;
    }

    /**
     * Set the LoggerManager listener:
     * @param loggerManagerListener: external listener:
     */
    public void setLoggerManagerListener(Listener loggerManagerListener)
    {
        listener = loggerManagerListener;
    }

    /**
     * Reset the classes logs:
     */
    public synchronized void resetLogs() { logBuffer.setLength(0); }

    /**
     * Get the logs related to the current session:
     * @return logs string object:
     */
    public synchronized String getLogs()
    {
        return logBuffer.toString();
    }

    /**
     * Append the log messages into the current session logs:
     * @param logMessage: log message received depending on the tag:
     * @param tag: tag related to the log message, whether it's from the redirector or the metric manager:
     */
    private synchronized void appendLog(String logMessage, String tag)
    {
        // The timestamp carries no year, and the locale is fixed so the format does not follow the
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM HH:mm:ss", Locale.FRANCE);
        String currentDateAndTime = sdf.format(new Date());
        // Each entry is one line, for example "05-03 14:07:09 : [MetricManager] : msg".
        String logString = currentDateAndTime + " : [" + tag + "] : " + logMessage + "\n";
        // When the buffer passes 40000 characters it is emptied completely before the new entry is
        // added, so earlier session history is dropped rather than trimmed. The check runs before
        // the append, so the buffer can exceed 40000 by the size of one entry.
        if (logBuffer.length() > 40000) {
            resetLogs();
        }
        logBuffer.append(logString);
    }

    /**
     * Save the redirector logs from debug to the error logs:
     * @param logMessage: message from debug, info, warn, verbose, error logs from the redirector:
     */
    protected void saveRedirectorLogs(String logMessage)
    {
        appendLog(logMessage, redirectorTag);
    }

    /**
     * Save the metrics logs from debug to the error logs:
     * @param logMessage: message from debug, info, warn, verbose, error logs from the metric manager:
     */
    public void saveMetricsLogs(String logMessage)
    {
        appendLog(logMessage, metricsTag);
    }

    /**
     * Print redirector log message to console:
     * @param logString: log to print to the console:
     * @param bpLogType: type of log to print, debug, info, etc:
     */
    private static void printRedirectorToLogcat(String logString, BPLogType bpLogType)
    {
        // The tag is fixed per printer, and a newline is added to every message.
        switch (bpLogType) {
            case BPVerbose:
                Log.v(redirectorTag, logString + '\n');
                break;
            case BPDebug:
                Log.d(redirectorTag, logString + '\n');
                break;
            case BPInfo:
                Log.i(redirectorTag, logString + '\n');
                break;
            case BPWarn:
                Log.w(redirectorTag, logString + '\n');
                break;
            case BPError:
                Log.e(redirectorTag, logString + '\n');
                break;
        }
    }

    /**
     * Log message with debug type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printRedirectorDebugLogs(String logString)
    {
        saveRedirectorLogs(logString);
        // Messages are always saved to the buffer whatever the level. Only the logcat output is
        // gated. With the default level of 0 (Basic), debug is printed.
        if (logLevel >= BPLogLevel.BPLogLevelBasic.getValue()) {
            printRedirectorToLogcat(logString, BPLogType.BPDebug);
        }
    }

    /**
     * Log message with error type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printRedirectorErrorLogs(String logString)
    {
        saveRedirectorLogs(logString);
        // Any level above -1 prints errors, so only None (-1) or lower silences them.
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printRedirectorToLogcat(logString, BPLogType.BPError);
        }
    }

    /**
     * Log message with info type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printRedirectorInfoLogs(String logString)
    {
        saveRedirectorLogs(logString);
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printRedirectorToLogcat(logString, BPLogType.BPInfo);
        }
    }

    /**
     * Log message with warn type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printRedirectorWarnLogs(String logString)
    {
        saveRedirectorLogs(logString);
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printRedirectorToLogcat(logString, BPLogType.BPWarn);
        }
    }

    /**
     * Log message with verbose type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printRedirectorVerboseLogs(String logString)
    {
        saveRedirectorLogs(logString);
        // Verbose output needs level 1 or higher. At the default level of 0, verbose lines are
        // saved but not printed.
        if (logLevel >= BPLogLevel.BPLogLevelVerbose.getValue()) {
            printRedirectorToLogcat(logString, BPLogType.BPVerbose);
        }
    }

    /**
     * Print metrics log message to console:
     * @param logString: log to print to the console:
     * @param bpLogType: type of log to print, debug, info, etc:
     */
    private static void printMetricsToLogcat(String logString, BPLogType bpLogType)
    {
        switch (bpLogType) {
            case BPVerbose:
                Log.v(metricsTag, logString + '\n');
                break;
            case BPDebug:
                Log.d(metricsTag, logString + '\n');
                break;
            case BPInfo:
                Log.i(metricsTag, logString + '\n');
                break;
            case BPWarn:
                Log.w(metricsTag, logString + '\n');
                break;
            case BPError:
                Log.e(metricsTag, logString + '\n');
                break;
        }
    }

    /**
     * Log message with debug type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printMetricsDebugLogs(String logString)
    {
        saveMetricsLogs(logString);
        if (logLevel >= BPLogLevel.BPLogLevelBasic.getValue()) {
            printMetricsToLogcat(logString, BPLogType.BPDebug);
        }
    }

    /**
     * Log message with error type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printMetricsErrorLogs(String logString)
    {
        saveMetricsLogs(logString);
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printMetricsToLogcat(logString, BPLogType.BPError);
        }
    }

    /**
     * Log message with info type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printMetricsInfoLogs(String logString)
    {
        saveMetricsLogs(logString);
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printMetricsToLogcat(logString, BPLogType.BPInfo);
        }
    }

    /**
     * Log message with warn type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printMetricsWarnLogs(String logString)
    {
        saveMetricsLogs(logString);
        if (logLevel > BPLogLevel.BPLogLevelNone.getValue()) {
            printMetricsToLogcat(logString, BPLogType.BPWarn);
        }
    }

    /**
     * Log message with verbose type to save it and print it to the console:
     * @param logString: message to log:
     */
    public void printMetricsVerboseLogs(String logString)
    {
        saveMetricsLogs(logString);
        if (logLevel >= BPLogLevel.BPLogLevelVerbose.getValue()) {
            printMetricsToLogcat(logString, BPLogType.BPVerbose);
        }
    }
}
