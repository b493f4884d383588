package netcore;

/** Stand-in for the network library's error (see netutil.RequestQueues). */
public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
