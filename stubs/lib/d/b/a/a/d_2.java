// Stand-in for Play Billing's BillingClientStateListener.
package d.b.a.a;

public interface d_2 {
    /** onBillingSetupFinished */
    void a(f_2 billingResult);
}
