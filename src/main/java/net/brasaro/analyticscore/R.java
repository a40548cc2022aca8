package net.brasaro.analyticscore;

public final class R {
    public static final class attr {
        public static final int analyticsId = 2130772039;
        public static final int analyticsName = 2130772041;
        public static final int analyticsParentId = 2130772040;
    }

    public static final class styleable {
        public static final int[] Analytics = {0x7f010047, 0x7f010048, 0x7f010049};
        public static final int Analytics_analyticsId = 0;
        public static final int Analytics_analyticsName = 2;
        public static final int Analytics_analyticsParentId = 1;
    }
}
