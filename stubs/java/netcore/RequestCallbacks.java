package netcore;

/** Stand-in for the network library's reply and error listeners (see netutil.RequestQueues). */
public class RequestCallbacks {
    public interface Success<T> {
        void onSuccess(T response);
    }

    public interface Failure {
        void onFailure(RequestError error);
    }
}
