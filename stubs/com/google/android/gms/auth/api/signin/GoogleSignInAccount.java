// Stand-in for the Google Sign-In account class: its 12-argument constructor is not public in
// any served jar, so this plain holder takes the values the parcel creator reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/** A signed-in Google account, as read from a parcel. */
public class GoogleSignInAccount {
    public final int versionCode;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final long expirationTimeSecs;
    public final String obfuscatedIdentifier;
    public final List<Scope> grantedScopes;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email,
                               String displayName, Uri photoUrl, String serverAuthCode,
                               long expirationTimeSecs, String obfuscatedIdentifier,
                               List<Scope> grantedScopes, String givenName, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTimeSecs = expirationTimeSecs;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
