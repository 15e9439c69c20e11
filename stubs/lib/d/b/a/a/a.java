// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package d.b.a.a;

public interface a {
    void a(f_2 billingResult);
}
