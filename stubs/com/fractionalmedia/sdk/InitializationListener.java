/* Stand-in for AdZone's InitializationListener (ad service SDK, com.fractionalmedia.sdk): the result of AdZone.Start. */
package com.fractionalmedia.sdk;

public interface InitializationListener {
    void onSuccess();

    void onFailure(AdZoneError adZoneError);
}
