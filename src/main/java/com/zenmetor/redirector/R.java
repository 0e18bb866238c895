package com.zenmetor.redirector;

public final class R {
    public static final class string {
        public static final int app_name=0x7f0a008b;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020223;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f0c003a;
        public static final int AppTheme=0x7f0c006c;
    }

}
