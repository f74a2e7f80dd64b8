/*
 * Fetches data from one fixed backend URL with form-encoded POST requests, and each method sends
 * its own fixed key value plus at most one id. On success the raw response string is stored,
 * either as a UrlDbHelper or MultiFileUrlDbHelper row or, for the sub-category and image-slider
 * calls, in SharedPreferences. It is then handed to the callback given at construction. On an
 * error a method calls itself again with the same arguments, counted by the shared retryCount.
 * Each call and each retry builds a new Volley request queue.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class CategorySync {

    /**
     * One counter for every fetch method on this instance. Each error below 3 raises it and
     * re-sends; at 3 the next error resets it to 0 and stops. Success never resets it, so a count
     * left by one call carries into the next. Trace from 0: errors take it to 1, 2 and 3, and the
     * fourth error sets it to 0, giving four attempts in all.
     */
    public int retryCount = 0;
    /**
     * Receives each successful response string after it has been stored. It is not called when the
     * final retry fails.
     */
    public UrlCallback callback;
    public CategorySync(UrlCallback callback) {
        this.callback = callback;
    }


    /**
     * Posts the id as cri. The category argument is not sent; it is used only to file the response
     * locally.
     */
    public void fetchCategoryData(Context context,String category, String id) {
    // The request is only built here. Nothing is sent until it is added to a queue at the end of
    // the method.
    StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // A new helper is opened for each response and closed before the callback runs, so no
            // helper is kept on the instance. Volley delivers this listener on the main thread by
            // default, so this lookup and write run there.
            UrlDbHelper dbHelper = new UrlDbHelper(context);


                // Upsert: when the helper reports a match for this category and id, the row is
                // updated with the new response; otherwise a new row is inserted.
                if (dbHelper.allRowsMatchCategory(category, id)) {
                    dbHelper.updateRow(id, category, response);
                } else {
                    dbHelper.insertRow(id, category, response);
                }

            dbHelper.close();
            // Notify callback
            callback.accept(response);

        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A retry re-enters this method with the same context, category and id, so a fresh
            // request and queue are built.
            if (retryCount < 3) { // Retry up to 3 times
                retryCount++;
                fetchCategoryData(context,category,id);
            } else {
                // After the last retry the error is dropped: the counter goes back to 0 and the
                // callback is not called.
                retryCount = 0;
            }
        }
    }) {
        // Volley calls this when it encodes the POST body, so the map is rebuilt for each attempt.
        @Override
        public Map<String, String> getParams() {
            // The key value is fixed for each method. Only the name of the id field differs
            // between the single-id fetches, cri here.
            Map<String, String> params = RequestParams.of("key", "C#A!T%E&G#O!R%Y&F!O#U%R");
            params.put("cri", id);
            return params;
        }
    };
    // Volley.newRequestQueue creates and starts a new queue on every call and on every retry.
    Volley.newRequestQueue(context).add(volleyRequest);
}




    /**
     * Same flow as fetchCategoryData, but the id is posted as hci with a different fixed key.
     */
    public void fetchHomeCategory(Context context, String category, String id){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response
                UrlDbHelper dbHelper = new UrlDbHelper(context);
                // Same upsert as in fetchCategoryData. The row is filed under the caller's
                // category, not under the field name hci.
                if (dbHelper.allRowsMatchCategory(category, id)) {
                    dbHelper.updateRow(id, category, response);
                } else {
                    dbHelper.insertRow(id, category, response);
                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    fetchHomeCategory(context,category,id);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The id goes out as hci. The category is not part of the request.
                Map<String, String> params = RequestParams.of("key", "C!A#T%E&G!O%R#Y!O#N%E");
                params.put("hci", id);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }





    /**
     * Same flow as fetchCategoryData, posting the id as cti with its own key.
     */
    public void fetchCategoryTitle(Context context, String category, String id){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response
                UrlDbHelper dbHelper = new UrlDbHelper(context);
                if (dbHelper.allRowsMatchCategory(category, id)) {
                    dbHelper.updateRow(id, category, response);
                } else {
                    dbHelper.insertRow(id, category, response);
                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    fetchCategoryTitle(context,category,id);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The id goes out as cti.
                Map<String, String> params = RequestParams.of("key", "C#A!T%E&G#O!R%Y&T!H#R%E&E");
                params.put("cti", id);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }




    /**
     * Takes no id: the request carries only the key, and on success one SharedPreferences string
     * is replaced instead of a database row being written.
     */
    public void fetchSubCategory(final Context context) {
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Save the response in SharedPreferences
                        SharedPreferences.Editor editor = context.getSharedPreferences("main@home@category", Context.MODE_PRIVATE).edit();
                        // Each success overwrites the previous value under this key, so only the
                        // latest response is kept.
                        editor.putString("sub@home@category", response);
                        editor.commit();


                        // Notify the callback
                        callback.accept(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (retryCount < 3) { // Retry up to 3 times
                            retryCount++;
                            // Retries count against the same retryCount as every other fetch
                            // method.
                            fetchSubCategory(context);
                        } else {
                            retryCount = 0;
                        }
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // The only parameter is the key; no id is sent.
                return RequestParams.of("key", "C!A#T%E&G!O#R%Y!H#O&M!E");
            }
        };

        Volley.newRequestQueue(context).add(volleyRequest);
    }



        /**
         * Same flow as fetchCategoryData, posting the id as coi with its own key.
         */
        public void fetchCourseInfo(Context context, String category, String id){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response
                UrlDbHelper dbHelper = new UrlDbHelper(context);
                if (dbHelper.allRowsMatchCategory(category, id)) {
                    dbHelper.updateRow(id, category, response);
                } else {
                    dbHelper.insertRow(id, category, response);
                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    fetchCourseInfo(context,category,id);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The id goes out as coi.
                Map<String, String> params = RequestParams.of("key", "C#A!T%E&G#O!R%Y&T!W#O");
                params.put("coi", id);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }




    /**
     * Takes five optional ids but uses only the first non-null one, in the order hci, coi, cti,
     * cri, cfi. The sent field name and the stored category are both that id's name.
     */
    public void fetchSelectedQuestions(Context context, String hci, String coi, String cti, String cri, String cfi){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response under the first non-null id
                MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(context);
                // This precedence must match the order in getParams() below, so the cached row belongs to
                // the id that was actually sent. If all five ids are null, nothing is stored, but
                // callback still receives the response.
                if(hci != null){
                    // Example: when hci is null and coi is "7", this branch is skipped, and the
                    // next one stores the response as id 7 with category coi.
                    if(dbHelper.allRowsMatchCategory("hci", hci)){
                        dbHelper.updateRow(hci, "hci", response);
                    }else{
                        dbHelper.insertRow(hci, "hci", response);
                    }
                }else if(coi != null){
                    if(dbHelper.allRowsMatchCategory("coi", coi)){
                        dbHelper.updateRow(coi, "coi", response);
                    }else{
                        dbHelper.insertRow(coi, "coi", response);
                    }

                }else if(cti != null){
                    if(dbHelper.allRowsMatchCategory("cti", cti)){
                        dbHelper.updateRow(cti, "cti", response);
                    }else{
                        dbHelper.insertRow(cti, "cti", response);
                    }

                }else if(cri != null){
                    if(dbHelper.allRowsMatchCategory("cri", cri)){
                        dbHelper.updateRow(cri, "cri", response);
                    }else{
                        dbHelper.insertRow(cri, "cri", response);
                    }

                }else if(cfi != null){
                    if(dbHelper.allRowsMatchCategory("cfi", cfi)){
                        dbHelper.updateRow(cfi, "cfi", response);
                    }else{
                        dbHelper.insertRow(cfi, "cfi", response);
                    }

                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    // The retry passes all five ids unchanged, so the same id wins again.
                    fetchSelectedQuestions(context, hci, coi, cti, cri, cfi);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // A plain HashMap is used here; when all ids are null the map stays empty and the
                // POST carries no key at all.
                Map<String, String> params = new HashMap<>();
                if (hci != null) {
                    // The key value is the same in every branch; only the id field changes.
                    params.put("key", "Q!U#E%S&T!I#O%N!A#N&S");
                    params.put("hci", hci);
                } else if (coi != null) {
                    params.put("key", "Q!U#E%S&T!I#O%N!A#N&S");
                    params.put("coi", coi);
                } else if (cti != null) {
                    params.put("key", "Q!U#E%S&T!I#O%N!A#N&S");
                    params.put("cti", cti);
                } else if (cri != null) {
                    params.put("key", "Q!U#E%S&T!I#O%N!A#N&S");
                    params.put("cri", cri);
                } else if (cfi != null) {
                    params.put("key", "Q!U#E%S&T!I#O%N!A#N&S");
                    params.put("cfi", cfi);
                }
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }


    /**
     * Same structure as fetchSelectedQuestions with a different fixed key. If all five ids are
     * null, the request is sent with no parameters and nothing is stored.
     */
    public void fetchSelectedTexts(Context context, String hci, String coi, String cti, String cri, String cfi){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response under the first non-null id
                MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(context);
                // Keep this order identical to getParams() below, so storage uses the id that was sent.
                if(hci != null){
                    // Same precedence and upsert as in fetchSelectedQuestions.
                    if(dbHelper.allRowsMatchCategory("hci", hci)){
                        dbHelper.updateRow(hci, "hci", response);
                    }else{
                        dbHelper.insertRow(hci, "hci", response);
                    }
                }else if(coi != null){
                    if(dbHelper.allRowsMatchCategory("coi", coi)){
                        dbHelper.updateRow(coi, "coi", response);
                    }else{
                        dbHelper.insertRow(coi, "coi", response);
                    }

                }else if(cti != null){
                    if(dbHelper.allRowsMatchCategory("cti", cti)){
                        dbHelper.updateRow(cti, "cti", response);
                    }else{
                        dbHelper.insertRow(cti, "cti", response);
                    }

                }else if(cri != null){
                    if(dbHelper.allRowsMatchCategory("cri", cri)){
                        dbHelper.updateRow(cri, "cri", response);
                    }else{
                        dbHelper.insertRow(cri, "cri", response);
                    }

                }else if(cfi != null){
                    if(dbHelper.allRowsMatchCategory("cfi", cfi)){
                        dbHelper.updateRow(cfi, "cfi", response);
                    }else{
                        dbHelper.insertRow(cfi, "cfi", response);
                    }

                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    // The retry resends with the same five ids.
                    fetchSelectedTexts(context, hci, coi, cti, cri, cfi);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The map stays empty when every id is null.
                Map<String, String> params = new HashMap<>();
                if (hci != null) {
                    // One key value serves all five branches.
                    params.put("key", "F#!U#%L%&L&!T!%E#!X%&T");
                    params.put("hci", hci);
                } else if (coi != null) {
                    params.put("key", "F#!U#%L%&L&!T!%E#!X%&T");
                    params.put("coi", coi);
                } else if (cti != null) {
                    params.put("key", "F#!U#%L%&L&!T!%E#!X%&T");
                    params.put("cti", cti);
                } else if (cri != null) {
                    params.put("key", "F#!U#%L%&L&!T!%E#!X%&T");
                    params.put("cri", cri);
                } else if (cfi != null) {
                    params.put("key", "F#!U#%L%&L&!T!%E#!X%&T");
                    params.put("cfi", cfi);
                }
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }

    /**
     * Same structure as the other selected fetches, with its own key. Responses go to
     * MultiFileUrlDbHelper under the same id and category pairs that fetchSelectedQuestions and
     * fetchSelectedTexts use, and no stored field tells the methods apart.
     */
    public void fetchSelectedInfo(Context context, String hci, String coi, String cti, String cri, String cfi){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response under the first non-null id
                MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(context);
                // Keep this order identical to getParams() below, so storage uses the id that was sent.
                if(hci != null){
                    // Same precedence and upsert as in fetchSelectedQuestions.
                    if(dbHelper.allRowsMatchCategory("hci", hci)){
                        dbHelper.updateRow(hci, "hci", response);
                    }else{
                        dbHelper.insertRow(hci, "hci", response);
                    }
                }else if(coi != null){
                    if(dbHelper.allRowsMatchCategory("coi", coi)){
                        dbHelper.updateRow(coi, "coi", response);
                    }else{
                        dbHelper.insertRow(coi, "coi", response);
                    }

                }else if(cti != null){
                    if(dbHelper.allRowsMatchCategory("cti", cti)){
                        dbHelper.updateRow(cti, "cti", response);
                    }else{
                        dbHelper.insertRow(cti, "cti", response);
                    }

                }else if(cri != null){
                    if(dbHelper.allRowsMatchCategory("cri", cri)){
                        dbHelper.updateRow(cri, "cri", response);
                    }else{
                        dbHelper.insertRow(cri, "cri", response);
                    }

                }else if(cfi != null){
                    if(dbHelper.allRowsMatchCategory("cfi", cfi)){
                        dbHelper.updateRow(cfi, "cfi", response);
                    }else{
                        dbHelper.insertRow(cfi, "cfi", response);
                    }

                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    fetchSelectedInfo(context, hci, coi, cti, cri, cfi);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (hci != null) {
                    // The key value is identical across branches; the id field carries the
                    // distinction.
                    params.put("key", "Q!%&U#!%I%&!Z");
                    params.put("hci", hci);
                } else if (coi != null) {
                    params.put("key", "Q!%&U#!%I%&!Z");
                    params.put("coi", coi);
                } else if (cti != null) {
                    params.put("key", "Q!%&U#!%I%&!Z");
                    params.put("cti", cti);
                } else if (cri != null) {
                    params.put("key", "Q!%&U#!%I%&!Z");
                    params.put("cri", cri);
                } else if (cfi != null) {
                    params.put("key", "Q!%&U#!%I%&!Z");
                    params.put("cfi", cfi);
                }
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }


    /**
     * Another selected fetch that differs from fetchSelectedQuestions only in its key value. It
     * stores under the same id and category pairs.
     */
    public void fetchSelectedData(Context context, String hci, String coi, String cti, String cri, String cfi){
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Save the response under the first non-null id
                MultiFileUrlDbHelper dbHelper = new MultiFileUrlDbHelper(context);
                // Keep this order identical to getParams() below, so storage uses the id that was sent.
                if(hci != null){
                    if(dbHelper.allRowsMatchCategory("hci", hci)){
                        dbHelper.updateRow(hci, "hci", response);
                    }else{
                        dbHelper.insertRow(hci, "hci", response);
                    }
                }else if(coi != null){
                    if(dbHelper.allRowsMatchCategory("coi", coi)){
                        dbHelper.updateRow(coi, "coi", response);
                    }else{
                        dbHelper.insertRow(coi, "coi", response);
                    }

                }else if(cti != null){
                    if(dbHelper.allRowsMatchCategory("cti", cti)){
                        dbHelper.updateRow(cti, "cti", response);
                    }else{
                        dbHelper.insertRow(cti, "cti", response);
                    }

                }else if(cri != null){
                    if(dbHelper.allRowsMatchCategory("cri", cri)){
                        dbHelper.updateRow(cri, "cri", response);
                    }else{
                        dbHelper.insertRow(cri, "cri", response);
                    }

                }else if(cfi != null){
                    if(dbHelper.allRowsMatchCategory("cfi", cfi)){
                        dbHelper.updateRow(cfi, "cfi", response);
                    }else{
                        dbHelper.insertRow(cfi, "cfi", response);
                    }

                }

                dbHelper.close();
                // Notify callback
                callback.accept(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (retryCount < 3) { // Retry up to 3 times
                    retryCount++;
                    fetchSelectedData(context, hci, coi, cti, cri, cfi);
                } else {
                    retryCount = 0;
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (hci != null) {
                    // The key value is the same in all five branches.
                    params.put("key", "P%!&D&!#&F");
                    params.put("hci", hci);
                } else if (coi != null) {
                    params.put("key", "P%!&D&!#&F");
                    params.put("coi", coi);
                } else if (cti != null) {
                    params.put("key", "P%!&D&!#&F");
                    params.put("cti", cti);
                } else if (cri != null) {
                    params.put("key", "P%!&D&!#&F");
                    params.put("cri", cri);
                } else if (cfi != null) {
                    params.put("key", "P%!&D&!#&F");
                    params.put("cfi", cfi);
                }
                // The map is empty when all five ids are null.
                return params;
            }
        };
        Volley.newRequestQueue(context).add(volleyRequest);
    }




    ///Image Slider

    public void fetchImageSlider(Context context) {
        // Takes no id: posts only the key and, on success, replaces the string stored under
        // sub_image_slider in the main_image_slider preferences file.
        StringRequest volleyRequest = new StringRequest(Request.Method.POST, "https://backend.example/Customer/EdTechProjectOne/api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Save the response in SharedPreferences
                        SharedPreferences.Editor editor = context.getSharedPreferences(
                                "main_image_slider", Context.MODE_PRIVATE).edit();
                        // Each success overwrites the previous slider response.
                        editor.putString("sub_image_slider", response);
                        // commit writes synchronously before the callback runs.
                        editor.commit();




                        // Notify the callback
                        callback.accept(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Retry logic
                        if (retryCount < 3) { // Retry up to 3 times
                            retryCount++;
                            // Retries go through the shared retryCount, so a count left by other
                            // fetches on this instance reduces the attempts left here.
                            fetchImageSlider(context);
                        } else {
                            retryCount = 0;
                        }
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                // The key is the only parameter sent.
                return RequestParams.of("key", "T&H#U%M&B!N#A%I#L#S&L%I#D!E&R");
            }
        };

        // As in the other methods, a new queue is created for each attempt.
        Volley.newRequestQueue(context).add(volleyRequest);


    }


}
