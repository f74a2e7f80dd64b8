/*
 * Builds safe-parcel byte streams by hand with SafeParcelWriter and reads them with
 * GoogleSignInAccountCreator. The tests check that each field id lands in its GoogleSignInAccount
 * field whatever the write order, that an unknown id is skipped, and that a header whose stated
 * length disagrees with the data makes reading fail with ParseException.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {
    private final GoogleSignInAccountCreator creator = new GoogleSignInAccountCreator();

    /** Every field, out of order, with an unknown id 99 among them; sizeDelta spoils the header. */
    private static Parcel parcel(int sizeDelta) {
        Parcel p = Parcel.obtain();
        // start is the data position just after the object header; the header's length int sits in
        // the four bytes before it.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 12, "Doe", false);
        SafeParcelWriter.writeLong(p, 8, 1234567890123L);
        SafeParcelWriter.writeString(p, 99, "unknown", false);
        SafeParcelWriter.writeTypedList(p, 10, Collections.singletonList(new Scope("email")), false);
        SafeParcelWriter.writeParcelable(p, 6, Uri.parse("https://x.example/p.png"), 0, false);
        // The ids not written above get the strings "s2", "s3" and so on, so every one reads back
        // as an easily checked value.
        for (int id : new int[] {2, 3, 4, 5, 7, 9, 11}) {
            SafeParcelWriter.writeString(p, id, "s" + id, false);
        }
        // Field 1 is written last yet must come back as versionCode 3, which shows that field
        // order does not matter.
        SafeParcelWriter.writeInt(p, 1, 3);
        SafeParcelWriter.finishObjectHeader(p, start);
        // The length int is rewritten as the true byte count of the fields plus sizeDelta. With 0
        // the header is correct; with -4 or 4 the reader's end falls four bytes short of, or past,
        // the end of the data.
        p.setDataPosition(start - 4);
        p.writeInt(p.dataSize() - start + sizeDelta);
        // Rewinding to 0 lets createFromParcel read from the header onward.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void readsEveryFieldInAnyOrder() {
        GoogleSignInAccount a = (GoogleSignInAccount) creator.createFromParcel(parcel(0));
        assertEquals(Arrays.asList(3, "s2", "s3", "s4", "s5", Uri.parse("https://x.example/p.png"), "s7",
                        1234567890123L, "s9", Collections.singletonList(new Scope("email")), "s11", "Doe"),
                Arrays.asList(a.versionCode, a.id, a.idToken, a.email, a.displayName, a.photoUrl, a.serverAuthCode,
                        a.expirationTimeSecs, a.obfuscatedIdentifier, a.grantedScopes, a.givenName, a.familyName));
        // newArray only allocates; asking for 4 gives an array of length 4.
        assertEquals(4, creator.newArray(4).length);
    }

    @Test
    public void refusesAWrongEnd() {
        // A length four bytes short and a length four bytes long must both be rejected.
        assertThrows(SafeParcelReader.ParseException.class, () -> creator.createFromParcel(parcel(-4)));
        assertThrows(SafeParcelReader.ParseException.class, () -> creator.createFromParcel(parcel(4)));
    }
}
