/*
 * Carries one remote element read from JSON: an app name, a logo string, an integer position, a
 * package name and a component string, each bound to its JSON key by @SerializedName. Instances
 * come from Gson or from the nested builder. The builder's chained setters fill its own copies of
 * the fields until build() hands them all to the package-private constructor. The result has no
 * setters.
 */
package com.sollevia.bouygues.btv.animation.model.remote;

import com.google.gson.annotations.SerializedName;

public class RemoteElementData {

    @SerializedName("miami_app_name")
    private final String miamiAppName;

    @SerializedName("miami_app_logo")
    private final String miamiAppLogo;

    /**
     * A primitive int, so an absent JSON key or an unset builder value reads as 0, which cannot be
     * told apart from a real position 0.
     */
    @SerializedName("miami_app_position")
    private final int miamiAppPosition;

    @SerializedName("miami_app_package_name")
    private final String miamiAppPackageName;

    @SerializedName("miami_component")
    private final String miamiComponent;

    /**
     * Stores the values as given with no checks; null strings stay null.
     */
    RemoteElementData(final String miamiAppName, final String miamiAppLogo, final int miamiAppPosition, final String miamiAppPackageName,
                      final String miamiComponent) {
        this.miamiAppName = miamiAppName;
        this.miamiAppLogo = miamiAppLogo;
        this.miamiAppPosition = miamiAppPosition;
        this.miamiAppPackageName = miamiAppPackageName;
        this.miamiComponent = miamiComponent;
    }

    public String getMiamiAppName() {
        return this.miamiAppName;
    }

    public String getMiamiAppLogo() {
        return this.miamiAppLogo;
    }

    public int getMiamiAppPosition() {
        return this.miamiAppPosition;
    }

    public String getMiamiAppPackageName() {
        return this.miamiAppPackageName;
    }

    public String getMiamiComponent() {
        return this.miamiComponent;
    }

    public static RemoteElementData.RemoteElementDataBuilder builder() {
        return new RemoteElementData.RemoteElementDataBuilder();
    }

    public static class RemoteElementDataBuilder {
        private String miamiAppName;
        private String miamiAppLogo;
        /**
         * Starts at 0 rather than null, so calling build() without miamiAppPosition yields
         * position 0.
         */
        private int miamiAppPosition;
        private String miamiAppPackageName;
        private String miamiComponent;

        RemoteElementDataBuilder() {
        }

        public RemoteElementData.RemoteElementDataBuilder miamiAppLogo(final String miamiAppLogo) {
            this.miamiAppLogo = miamiAppLogo;
            return this;
        }

        public RemoteElementData.RemoteElementDataBuilder miamiAppName(final String miamiAppName) {
            this.miamiAppName = miamiAppName;
            return this;
        }

        public RemoteElementData.RemoteElementDataBuilder miamiAppPackageName(final String miamiAppPackageName) {
            this.miamiAppPackageName = miamiAppPackageName;
            return this;
        }

        public RemoteElementData.RemoteElementDataBuilder miamiAppPosition(final int miamiAppPosition) {
            this.miamiAppPosition = miamiAppPosition;
            return this;
        }

        public RemoteElementData.RemoteElementDataBuilder miamiComponent(final String miamiComponent) {
            this.miamiComponent = miamiComponent;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new object from the builder's current
         * values, so one builder can produce variants by changing a field between calls.
         */
        public RemoteElementData build() {
            return new RemoteElementData(this.miamiAppName, this.miamiAppLogo, this.miamiAppPosition, this.miamiAppPackageName, this.miamiComponent);
        }

        /**
         * Prints the builder's pending values, not a built object; null fields print as the text
         * null.
         */
        @Override
        public String toString() {
            return
                    "RemoteElementData.RemoteElementDataBuilder(" +
                            "miamiAppName=" + this.miamiAppName +
                            ", miamiAppLogo=" + this.miamiAppLogo +
                            ", miamiAppPosition=" + this.miamiAppPosition +
                            ", miamiAppPackageName=" + this.miamiAppPackageName +
                            ", miamiComponent=" + this.miamiComponent +
                            ")";
        }
    }
}
