package com.huawei.hms.baselegacyapi;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 0x7f030010;
        public static final int emui_color_gray_10 = 0x7f030011;
        public static final int emui_color_gray_7 = 0x7f030012;
    }

    public static final class id {
        private id() {
        }

        public static final int enable_service_text = 0x7f060053;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 0x7f080001;
    }

    public static final class string {
        private string() {
        }

        public static final int hms_apk_not_installed_hints = 0x7f0b00e0;
        public static final int hms_bindfaildlg_message = 0x7f0b00e1;
        public static final int hms_bindfaildlg_title = 0x7f0b00e2;
        public static final int hms_confirm = 0x7f0b00e8;
        public static final int hms_is_spoof = 0x7f0b00fa;
        public static final int hms_spoof_hints = 0x7f0b00fc;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Translucent = 0x7f0c0004;
    }
}
