// Stand-in for Play Billing's Purchase and its PurchasesResult.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {
    /** the purchase's JSON (productId) */
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    public static class a {
        public final d.b.a.a.f_2 b;
        public final List<Purchase> a;

        public a(d.b.a.a.f_2 billingResult, List<Purchase> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
