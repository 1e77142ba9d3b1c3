// Stand-in backend written for this app: the real server can't be had.
package backend;

/** Thrown by handlers to answer with an HTTP error and JSON {"code":status,"msg":msg}. */
public final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int status;

    public HttpError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public static HttpError badRequest(String msg) {
        return new HttpError(400, msg);
    }

    public static HttpError notFound(String msg) {
        return new HttpError(404, msg);
    }
}
