package com.example.api;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int src = 2130903829;
        public static final int srcUrl = 2130903831;

        private attr() {
        }
    }

    public static final class color {
        public static final int tips = 2131034324;

        private color() {
        }
    }

    public static final class drawable {
        public static final int close = 2131165280;
        public static final int sdk_back = 2131165334;
        public static final int shape_agree = 2131165335;
        public static final int shape_reject = 2131165336;
        public static final int shape_white_10 = 2131165337;

        private drawable() {
        }
    }

    public static final class id {
        public static final int agree_tv = 2131230804;
        public static final int back = 2131230821;
        public static final int iv_close = 2131231002;
        public static final int iv_image = 2131231003;
        public static final int no_agree_tv = 2131231092;
        public static final int text_tv = 2131231245;
        public static final int tv_title = 2131231281;
        public static final int webview = 2131231307;

        private id() {
        }
    }

    public static final class layout {
        public static final int sdk_activity_web = 2131427472;
        public static final int sdk_ad_view1 = 2131427473;
        public static final int sdk_dialog_first = 2131427474;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int host = 2131689533;
        public static final int host_get_pkg_info = 2131689534;
        public static final int host_logOut = 2131689535;
        public static final int host_login = 2131689536;
        public static final int host_register = 2131689537;

        private string() {
        }
    }

    public static final class style {
        public static final int sdk_dialog = 2131755736;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] AdView1 = {2130903829, 2130903831};
        public static final int AdView1_src = 0;
        public static final int AdView1_srcUrl = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131886081;

        private xml() {
        }
    }
}
