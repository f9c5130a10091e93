/*
 * Stand-in for the AdMob SDK (not served by any registry here): NetworkAdapter only names this
 * type, so it has no members.
 */
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
}
