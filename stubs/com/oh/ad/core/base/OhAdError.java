// Stand-in for the ad SDK's error value (com.oh.ad.core.base.OhAdError): a code and a message.
package com.oh.ad.core.base;

/**
 * An immutable code and message, printed by toString.
 */
public final class OhAdError {
    public final int code;
    public final String message;

    public OhAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "OhAdError(" + code + ", " + message + ")";
    }
}
