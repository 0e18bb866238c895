/*
 * Keeps a shared first-launch flag in a singleton; it starts true and stays true until a caller
 * passes false to the setter.
 */
package com.sollevia.bouygues.btv.home.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppFirstTimeLaunch {
    private boolean isAppFirstTimeLaunch = true;

    @Inject
    public AppFirstTimeLaunch(){}

    public boolean isAppFirstTimeLaunch() {
        return isAppFirstTimeLaunch;
    }

    public void setAppFirstTimeLaunch(boolean isAppFirstTimeLaunch) {
        this.isAppFirstTimeLaunch = isAppFirstTimeLaunch;
    }
}
