/*
 * Stand-in for com.google.android.gms.internal.measurement.g3_2 of Play services measurement (not
 * served by any registry): the direct-boot helper. a is the UserManager it caches once it has
 * asked whether the user is unlocked; nothing here asks, so it stays null.
 */
package com.google.android.gms.internal.measurement;

import android.os.UserManager;

public final class g3_2 {
    public static UserManager a;
}
