/* Stand-in for AdZone's AdZoneError (ad service SDK, com.fractionalmedia.sdk): an error with its message. */
package com.fractionalmedia.sdk;

public class AdZoneError {
    private final String message;

    AdZoneError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
