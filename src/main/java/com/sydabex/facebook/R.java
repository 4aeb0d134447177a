package com.sydabex.facebook;

public final class R {
    public static final class drawable {
        public static final int facebook_icon=2130837654;
        public static final int icon=2130837665;
        public static final int btn_check_facebook=2130837627;
        public static final int ic_facebook_off=2130837661;
        public static final int ic_facebook_on=2130837662;
    }
    public static final class string {

        public static final int app_name=2131034113;
        public static final int hello=2131034112;
    }
}
