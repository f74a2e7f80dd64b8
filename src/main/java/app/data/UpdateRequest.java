package app.data;

import java.util.Map;

import o3.j30;

import x1.p_2;

/**
 * Sends only the fixed key header, with no id header, unlike MultiUrlRequest.
 */
public class UpdateRequest extends y1.j_2 {
    public UpdateRequest(CategorySync owner, int method, String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> i() {
        return j30.a("key", "U%#P&!D%!A&%T!#E#!A&#P%!P");

    }
}
