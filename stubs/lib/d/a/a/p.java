// Stand-in for Volley's Response: its listener types.
package d.a.a;

public class p {
    /** Response.Listener */
    public interface b<T> {
        void onResponse(T response);
    }

    /** Response.ErrorListener */
    public interface a {
        void onErrorResponse(Exception error);
    }
}
