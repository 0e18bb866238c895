/*
 * Holds one catch-up channel entry. isActivated is true only when mIsActivated is exactly "1",
 * mPackage is non-empty and the device SDK is not below mMinApi. An mMinApi that fails to parse is
 * ignored.
 */
package fr.allano.tv.v2.android.data.model;

import android.os.Build;
import android.text.TextUtils;

public class CatchUpChannel {
    public String mMinApi;
    public String mName;
    public String mImageUrl;
    public String mPackage;
    public String mIsActivated;

    public boolean isActivated() {
        if(mMinApi != null) {
            try {
                int minApi = Integer.parseInt(mMinApi);
                if(Build.VERSION.SDK_INT < minApi) {
                    return false;
                }
            } catch (Exception e) {}
        }

        return "1".equals(mIsActivated) && !TextUtils.isEmpty(mPackage);
    }
}
