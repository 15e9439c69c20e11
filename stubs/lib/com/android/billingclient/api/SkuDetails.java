// Stand-in for Play Billing's SkuDetails (type only).
package com.android.billingclient.api;

public class SkuDetails {
}
