package app.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds a GoogleSignInAccount from a parcel. The parcel holds a header that gives the end
 * position, then fields that each start with an int header.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        ArrayList arrayList = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        long longValue = 0L;
        int i = 0;
        // Fields can come in any order. A field that never appears keeps its null or 0 default.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // '\f' is char 12, so this case handles field id 12.
                case '\f':
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped over by their own size, so extra fields do not break
                    // reading the rest.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 12 in order, so longValue (id 8) comes before str6 (id
        // 9).
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, longValue, str6, arrayList, str7, str8);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GoogleSignInAccount[i];
    }
}
