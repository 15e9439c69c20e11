// Stand-in for Volley's Request: what the queue sends and how the answer is turned into a result.
package com.android.volley;

public abstract class Request<T> {
    /** 0 = GET, 1 = POST */
    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** The request body (form-encoded), or null for none. */
    public byte[] getBody() {
        return null;
    }

    public abstract T parse(String body);

    /** Called on the main thread with the parsed answer. */
    public abstract void deliverResponse(T response);
}
