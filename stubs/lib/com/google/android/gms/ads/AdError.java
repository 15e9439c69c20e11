// Stand-in for AdMob's AdError (why a full-screen ad could not be shown).
package com.google.android.gms.ads;

public class AdError {
}
