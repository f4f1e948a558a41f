package app.http;

/**
 * Exception that carries the response associated with the error.
 */
@Deprecated
public class HttpResponseException extends ym.m_2 {

    /**
     * Keep this value fixed so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = -8646722842745617323L;

    /**
     * Stored as passed in, so it may be null.
     */
    private final ym.s_2 response;

    /**
     * Creates a new instance of this class with the given detail message and response.
     *
     * @param message the detail message
     * @param response the associated response
     */
    public HttpResponseException(final String message, final ym.s_2 response) {
        super(message);
        this.response = response;
    }

    /**
     * Returns the response associated with this exception.
     */
    public ym.s_2 getResponse() {
        return response;
    }

}
