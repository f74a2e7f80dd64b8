// Stand-in for the ads SDK's mediation configuration base, which no registry serves: it only
// holds the values it is built with.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** Mediation ad configuration. */
public class a_2 {
    public final Context context;
    public final String payload;
    public final Bundle parameters;
    public final Bundle extras;
    public final boolean test;
    public final Location location;
    public final int firstFlag;
    public final int secondFlag;
    public final String label;
    public final String tag;

    public a_2(Context context, String payload, Bundle parameters, Bundle extras, boolean test,
               Location location, int firstFlag, int secondFlag, String label, String tag) {
        this.context = context;
        this.payload = payload;
        this.parameters = parameters;
        this.extras = extras;
        this.test = test;
        this.location = location;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.label = label;
        this.tag = tag;
    }
}
