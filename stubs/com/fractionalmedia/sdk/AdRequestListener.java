/* Stand-in for AdZone's AdRequestListener (ad service SDK, com.fractionalmedia.sdk): an ad request's events. */
package com.fractionalmedia.sdk;

public interface AdRequestListener {
    void OnLoaded(AdRequest adRequest);

    void OnShown(AdRequest adRequest);

    void OnFailed(AdRequest adRequest, AdZoneError adZoneError);

    void OnShowFailed(AdRequest adRequest, AdZoneError adZoneError);

    void OnClicked(AdRequest adRequest);

    void OnCollapsed(AdRequest adRequest);

    void OnExpanded(AdRequest adRequest);
}
