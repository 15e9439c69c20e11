// Stand-in for Play Billing's BillingResult.
package d.b.a.a;

public class f_2 {
    /** response code, 0 = OK */
    public final int a;

    public f_2(int responseCode) {
        this.a = responseCode;
    }
}
