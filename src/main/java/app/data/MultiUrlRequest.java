/*
 * A Volley string request whose form parameters carry exactly one identifier, taken from the first
 * non-null of five id fields, plus a fixed key value. The listener and error listener passed to
 * the constructor receive the outcome.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MultiUrlRequest extends StringRequest {
    public final String hciUrl;
    public final String coiUrl;
    public final String ctiUrl;
    public final String criUrl;
    public final String cfiUrl;
    public MultiUrlRequest(CategorySync owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String hciUrl, String coiUrl, String ctiUrl, String criUrl, String cfiUrl) {
        super(method, url, listener, errorListener);
        this.hciUrl  = hciUrl;
        this.coiUrl = coiUrl;
        this.ctiUrl = ctiUrl;
        this.criUrl = criUrl;
        this.cfiUrl = cfiUrl;
    }
    @Override
    public Map<String, String> getParams() {
        // Fields are checked in the order hci, coi, cti, cri, cfi, and only the first set one is
        // sent. For example, hci null and coi "7" give the key plus coi=7, and all five null give
        // an empty map. Volley encodes these into the body only for methods that carry one, such
        // as POST.
        Map<String, String> headers = new HashMap<>();
        if (hciUrl != null) {
            headers.put("key", "V!#%I&%!D&%!E!#%O");
            headers.put("hci", hciUrl);
        } else if (coiUrl != null) {
            headers.put("key", "V!#%I&%!D&%!E!#%O");
            headers.put("coi", coiUrl);
        } else if (ctiUrl != null) {
            headers.put("key", "V!#%I&%!D&%!E!#%O");
            headers.put("cti", ctiUrl);
        } else if (criUrl != null) {
            headers.put("key", "V!#%I&%!D&%!E!#%O");
            headers.put("cri", criUrl);
        } else if (cfiUrl != null) {
            headers.put("key", "V!#%I&%!D&%!E!#%O");
            headers.put("cfi", cfiUrl);
        }
        return headers;
    }
}
