/*
 * Round-trip test for ParcelCreator. For each case it writes a Google Play services parcelable to
 * a parcel, lets a creator built with that case's kind read it back, and checks three things: the
 * class, the re-written bytes and the array factory.
 */
package android.support.v4.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    /**
     * The parcel is rewound to position 0 after writing, so that createFromParcel starts at the
     * first field instead of at the end of the data.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * marshall returns the raw parcel bytes. Comparing them checks two objects field by field
     * without relying on equals.
     */
    private static byte[] bytes(Parcelable value) {
        return written(value).marshall();
    }

    @Test
    public void buildsEachTypeFromItsOwnParcelAndNewArrayMatches() {
        // One invocation is reused, both as a case of its own and as both entries of the telemetry
        // list.
        MethodInvocation call = new MethodInvocation(1, 2, 3, 40L, 50L, "method", "module", 6, 7);
        // Each case is a kind handed to ParcelCreator and a sample object. Status and
        // MethodInvocation appear twice, once with and once without optional parts: a connection
        // result, and null names.
        Object[][] cases = {
                {22, GoogleSignInAccount.fromAccount(new Account("a@example.com", "com.google"))},
                {25, new Scope("https://www.googleapis.com/auth/userinfo.email")},
                {26, new Status(7, "network")},
                {26, new Status(new ConnectionResult(ConnectionResult.SERVICE_MISSING), "missing")},
                {27, new TelemetryData(3, Arrays.asList(call, call))},
                {28, call},
                {28, new MethodInvocation(1, 2, 3, 40L, 50L, null, null, 6)},
                {-1, new zat(new Account("b@example.com", "com.google"), 9, null)},
        };
        for (Object[] c : cases) {
            ParcelCreator creator = new ParcelCreator((Integer) c[0]);
            Parcelable original = (Parcelable) c[1];
            Object built = creator.createFromParcel(written(original));
            assertEquals(original.getClass(), built.getClass());
            // Written again, the built object gives the very bytes of the original.
            assertArrayEquals(bytes(original), bytes((Parcelable) built));
            Object[] array = creator.newArray(2);
            assertEquals(2, array.length);
            // The element type of the new array must accept the object just built.
            assertTrue(array.getClass().getComponentType().isInstance(built));
        }
    }
}
