/*
 * Compares the running OS and app versions, read from ConfigService, against minimum values given
 * as strings. Each check returns true when the requirement is met, and also when a string cannot
 * be parsed or the lookup throws, in which case the error message is logged.
 */
package com.sollevia.bouygues.btv.core.app.version;

import com.sollevia.bouygues.btv.core.config.ConfigService;
import com.sollevia.bouygues.btv.core.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationVersionManager {

    private final ConfigService configService;

    @Inject
    public ApplicationVersionManager(ConfigService configService) {
        this.configService = configService;
    }

    public boolean isOsVersionOk(String minimalOsVersionString) {

        boolean result = true;
        try{
            int minimalOsVersion = Integer.parseInt(minimalOsVersionString);

            // For example, a minimum of "21" on OS version 19 gives false; 21 or higher gives
            // true.
            if(configService.getOsVersion() < minimalOsVersion) {
                result = false;
            }
        }catch(Exception e){
            Logger.error(e.getMessage());
        }
        return result;
    }

    public boolean isMajorAppVersionOk(String majorVersionString) {

        boolean result = true;
        try {
            int majorVersion = Integer.parseInt(majorVersionString);

            // Only the major number is compared: app 3 against a required "3" passes, app 2 fails.
            if (configService.getMajorAppVersion() < majorVersion) {
                result = false;
            }
        }catch(Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    public boolean isMinorAppVersionOk(String minorVersionString, String majorVersionString) {

        boolean result = true;
        try {
            int majorVersion = Integer.parseInt(majorVersionString);
            int minorVersion = Integer.parseInt(minorVersionString);

            int appMinorVersion = configService.getMinorAppVersion();
            int appMajorVersion = configService.getMajorAppVersion();

            // The major version decides first and the minor only breaks a tie: app 3.2 against a
            // required 3.1 passes, 2.9 against 3.0 fails, and 4.0 against 3.5 passes.
            if ((appMajorVersion > majorVersion) ||
                    ((appMajorVersion == majorVersion) && (appMinorVersion >= minorVersion))){
                result = true;
            }else{
                result = false;
            }
        }catch(Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }
}
