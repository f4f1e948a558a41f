/*
 * Holds a wrapped request together with an ln.b_2 route value; both are fixed in the constructor
 * and read through final getters.
 */
package app.http;

@Deprecated
public class RequestRoute {
    protected final HttpRequestWrapper request;

    protected final ln.b_2 route;

    public RequestRoute(HttpRequestWrapper request, ln.b_2 route) {
        this.request = request;
        this.route = route;
    }

    public final HttpRequestWrapper getRequest() {
        return request;
    }

    public final ln.b_2 getRoute() {
        return route;
    }
}
