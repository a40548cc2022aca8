/*
 * Defines the ErrorType constants used to classify reported analytics errors. Each one is its own
 * anonymous ErrorType whose getName returns text equal to its field name. Callers refer to these
 * shared static instances, not new ones.
 */
package net.brasaro.platform.analytics.core;

import net.brasaro.analyticscore.enums.ErrorType;

public class ErrorTypes {

    /**
     * getName supplies the reported text. Renaming the field leaves that text unchanged, but
     * editing the returned literal changes what is reported under this constant.
     */
    public static final ErrorType AppLaunchError = new ErrorType() {
        @Override
        public String getName() {
            return "AppLaunchError";
        }
    };
    
    /**
     * The SDK-level constants that follow (flights, hotels, car hire and legacy hotels) each carry
     * a distinct name, so their errors can be told apart when reported.
     */
    public static final ErrorType FlightsSDKError = new ErrorType() {
        @Override
        public String getName() {
            return "FlightsSDKError";
        }
    };

    public static final ErrorType HotelsSDKError = new ErrorType() {
        @Override
        public String getName() {
            return "HotelsSDKError";
        }
    };

    public static final ErrorType CarHireSDKError = new ErrorType() {
        @Override
        public String getName() {
            return "CarHireSDKError";
        }
    };

    public static final ErrorType LegacyHotelsSDKError = new ErrorType() {
        @Override
        public String getName() {
            return "LegacyHotelsSDKError";
        }
    };

    /**
     * GeneralError, NetworkError, ArgumentError, PushError and AuthenticationError name kinds of
     * failure rather than product areas.
     */
    public static final ErrorType GeneralError = new ErrorType() {
        @Override
        public String getName() {
            return "GeneralError";
        }
    };

    public static final ErrorType NetworkError = new ErrorType() {
        @Override
        public String getName() {
            return "NetworkError";
        }
    };

    public static final ErrorType ArgumentError = new ErrorType() {
        @Override
        public String getName() {
            return "ArgumentError";
        }
    };

    public static final ErrorType PushError = new ErrorType() {
        @Override
        public String getName() {
            return "PushError";
        }
    };

    public static final ErrorType AuthenticationError = new ErrorType() {
        @Override
        public String getName() {
            return "AuthenticationError";
        }
    };

    /**
     * The vertical constants are separate from the SDK constants, and each returns its own
     * distinct name.
     */
    public static final ErrorType FlightsVerticalError = new ErrorType() {
        @Override
        public String getName() {
            return "FlightsVerticalError";
        }
    };

    public static final ErrorType HotelsVerticalError = new ErrorType() {
        @Override
        public String getName() {
            return "HotelsVerticalError";
        }
    };

    public static final ErrorType CarHireVerticalError = new ErrorType() {
        @Override
        public String getName() {
            return "CarHireVerticalError";
        }
    };

    /**
     * The remaining constants cover single features, and like the rest each returns a literal
     * equal to its field name.
     */
    public static final ErrorType AppInvitesError = new ErrorType() {
        @Override
        public String getName() {
            return "AppInvitesError";
        }
    };

    public static final ErrorType SmartLockError = new ErrorType() {
        @Override
        public String getName() {
            return "SmartLockError";
        }
    };

    public static final ErrorType CollaborationError = new ErrorType() {
        @Override
        public String getName() {
            return "CollaborationError";
        }
    };

    public static final ErrorType TopDealsError = new ErrorType() {
        @Override
        public String getName() {
            return "TopDealsError";
        }
    };
}
