package net.brasaro.showcase;

public final class R {
    public R() {
    }

    public static final class id {
        public static final int content_box = 2131887445;
        public static final int tv_content = 2131887447;
        public static final int tv_customview = 2131887449;
        public static final int tv_dismiss = 2131887448;
        public static final int tv_title = 2131887446;

        public id() {
        }
    }

    public static final class layout {
        public static final int showcase_content = 2130968994;

        public layout() {
        }
    }
}
