// Stand-in for the ads SDK's mediation configuration base, which no registry serves: it takes
// the values it is built with and keeps none, as nothing reads them.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/** Mediation ad configuration. */
public class MediationAdConfiguration {
    public MediationAdConfiguration(Context context, String payload, Bundle parameters, Bundle extras,
                                    boolean test, Location location, int firstFlag, int secondFlag,
                                    String label, String tag) {
    }
}
