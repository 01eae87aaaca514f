/*
 * Stand-in for Fabric's Kit (crash-reporting service SDK, io.fabric.sdk.android): no service.
 */
package io.fabric.sdk.android;

public abstract class Kit {
    /** Called by Fabric.with once the kit is started. */
    protected abstract void onStart();
}
