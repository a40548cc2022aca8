package net.brasaro.localization;

public final class R {

    public R() {
    }

    public static final class string {
        public static final int app_name = 2131427959;

        public string() {
        }
    }
}
