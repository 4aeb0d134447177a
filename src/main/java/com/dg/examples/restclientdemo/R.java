package com.dg.examples.restclientdemo;

public final class R {
    public static final class drawable {
        public static final int ic_action_search = 2130837660;
        public static final int ic_launcher = 2130837663;
    }
    public static final class id {
        public static final int menu_settings = 2131165389;
    }
    public static final class layout {
        public static final int activity_main = 2130903064;
    }
    public static final class menu {
        public static final int activity_main = 2131492865;
    }
    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello_world = 2131034114;
        public static final int menu_settings = 2131034115;
        public static final int title_activity_main = 2131034116;
    }
    public static final class style {
        public static final int AppTheme = 2131099648;
    }
}
