/*
 * Stand-in for androidx.activity.e_2, a helper class R8 generated while shrinking the app; no
 * registry serves it. Only q(Object) is called: the null check R8 leaves in front of code it
 * proved can never run (each call is followed by `throw null;`). Like Objects.requireNonNull, it
 * throws NullPointerException for null.
 */
package androidx.activity;

import java.util.Objects;

public final class e_2 {
    public static void q(Object obj) {
        Objects.requireNonNull(obj);
    }
}
