// Stand-in for the IronSource mediation SDK (not served): the error a failed ad load reports.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int NO_FILL = 1;

    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
