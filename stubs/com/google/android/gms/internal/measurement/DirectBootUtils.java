/*
 * Stand-in for the direct-boot helper of Play services measurement (not served by any registry):
 * userManager is the UserManager it caches once it has asked whether the user is unlocked; nothing
 * here asks, so it stays null.
 */
package com.google.android.gms.internal.measurement;

import android.os.UserManager;

public final class DirectBootUtils {
    public static UserManager userManager;
}
