package com.sollevia.bouygues.btv.connectivity.pfsproxy.model;

import com.calvatra.Glog.logger;
import com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces.PfsLoggerInterface;

/**
 * Logger SDK
 */
public class PfsLogger extends logger implements PfsLoggerInterface {

    /**
     * Set Log level per module
     *
     * @param level  or : (Log::ERROR | Log::WARNING | Log::INFO | Log::DEBUG | Log::TRACE)
     * @param module
     */
    @Override
    public void setLogLevelForModule(int level, String module) {
        // Each method forwards to the inherited logger call of the same name with a capital first
        // letter.
        SetLogLevelForModule(level,module);
    }


    /**
     * Activate logger with default Configuration
     */
    @Override
    public void loadConfiguration() {
        LoadConfiguration();
    }

    /**
     * Print log with log level
     * @param level  or : (Log::ERROR | Log::WARNING | Log::INFO | Log::DEBUG | Log::TRACE)
     * @param module
     * @param string
     */
    @Override
    public void log(int level, String module, String string) {
        // Arguments keep the order level, module, text.
        Log( level, module, string);
    }


}
