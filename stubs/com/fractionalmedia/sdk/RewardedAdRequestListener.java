/* Stand-in for AdZone's RewardedAdRequestListener (ad service SDK, com.fractionalmedia.sdk): told to reward before the collapse. */
package com.fractionalmedia.sdk;

public interface RewardedAdRequestListener extends AdRequestListener {
    void shouldRewardUser();
}
