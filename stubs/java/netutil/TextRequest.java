package netutil;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import netcore.RequestCallbacks;
import netcore.RequestError;

/**
 * Stand-in for the network library's text request (see RequestQueues): Volley's StringRequest,
 * whose POST form is the map that getFormParams returns.
 */
public class TextRequest extends StringRequest {
    public TextRequest(int method, String url, RequestCallbacks.Success<String> success,
            RequestCallbacks.Failure failure) {
        super(method, url, success::onSuccess, error -> failure.onFailure(new RequestError(error)));
    }

    @Override
    protected Map<String, String> getParams() {
        return getFormParams();
    }

    protected Map<String, String> getFormParams() {
        return null;
    }
}
