package app.data;

import java.util.HashMap;
import java.util.Map;

import x1.p_2;

/**
 * Request carrying exactly one id header, chosen in the same order as ResponseCacheListener so the
 * cached row is keyed by the id that was sent.
 */
public class MultiUrlRequest extends y1.j_2 {
    public final String hciUrl;
    public final String coiUrl;
    public final String ctiUrl;
    public final String criUrl;
    public final String cfiUrl;
    public MultiUrlRequest(CategorySync owner, int method, String url, p_2.b_2 listener, p_2.a_2 errorListener, String hciUrl, String coiUrl, String ctiUrl, String criUrl, String cfiUrl) {
        super(method, url, listener, errorListener);
        this.hciUrl  = hciUrl;
        this.coiUrl = coiUrl;
        this.ctiUrl = ctiUrl;
        this.criUrl = criUrl;
        this.cfiUrl = cfiUrl;
    }
    /**
     * With all five ids null the map is empty and not even the key header is sent.
     */
    @Override
    public Map<String, String> i() {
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
