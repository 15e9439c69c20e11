// Stand-in for AdMob's LoadAdError (no ad was filled).
package com.google.android.gms.ads;

public class LoadAdError {
}
