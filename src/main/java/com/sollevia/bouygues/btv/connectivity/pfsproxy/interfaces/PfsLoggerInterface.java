package com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces;

/**
 * Logger SDK
 */
public interface PfsLoggerInterface {
    /**
     * Set Log level per module
     *
     * @param level  or : (Log::ERROR | Log::WARNING | Log::INFO | Log::DEBUG | Log::TRACE)
     * @param module
     */
    void setLogLevelForModule(int level, String module);

    /**
     * Activate logger with default Configuration
     */
    void loadConfiguration();

    /**
     * Print log with log level
     *
     * @param level or : (Log::ERROR | Log::WARNING | Log::INFO | Log::DEBUG | Log::TRACE)
     * @param module
     * @param string
     */
    void log(int level, String module, String string);
}
