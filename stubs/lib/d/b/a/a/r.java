// Stand-in for Play Billing's BillingResult constants.
package d.b.a.a;

public class r {
    public static final f_2 OK = new f_2(0);
    public static final f_2 UNAVAILABLE = new f_2(3);
    public static final f_2 g = new f_2(5);
    public static final f_2 j = new f_2(6);
    public static final f_2 l = new f_2(-1);
    public static final f_2 m = new f_2(-3);
}
