/*
 * Rebuilds a GoogleSignInAccount from a Parcel in SafeParcel layout. It reads the object header to
 * learn where the object ends, then loops over fields. Each field starts with an int header whose
 * field id picks the local to fill, and ids it does not know are skipped. Fields absent from the
 * parcel keep their defaults of null, 0 or 0L. ensureAtEnd then checks that reading stopped
 * exactly at the end position before the account is constructed.
 */
package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop, which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        ArrayList grantedScopes = null;
        String obfuscatedIdentifier = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0L;
        int versionCode = 0;
        // Each pass reads one header, and the reader call for that field moves the position past
        // its payload, so the loop ends when end is reached.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            switch (SafeParcelReader.getFieldId(header)) {
                // Fields may arrive in any order, and a repeated id overwrites the value read
                // earlier.
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    // grantedScopes stays null, not an empty list, when field 10 is missing.
                    grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using the size in their header, so a parcel with
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12 in order, so expirationTimeSecs (id 8) comes before
        // obfuscatedIdentifier (id 9).
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl,
                serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName,
                familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has the concrete GoogleSignInAccount type, which callers need when reading an
        // array of these from a parcel.
        return new GoogleSignInAccount[size];
    }
}
