/*
 * A Volley string request whose only form parameter is a fixed key value built by
 * RequestParams.of; the listeners passed in receive the outcome.
 */
package app.data;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UpdateRequest extends StringRequest {
    public UpdateRequest(CategorySync owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return RequestParams.of("key", "U%#P&!D%!A&%T!#E#!A&#P%!P");

    }
}
