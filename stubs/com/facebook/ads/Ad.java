/* Stand-in for Facebook Audience Network's Ad (ad service SDK, com.facebook.ads): what listeners are told about. */
package com.facebook.ads;

public interface Ad {
}
