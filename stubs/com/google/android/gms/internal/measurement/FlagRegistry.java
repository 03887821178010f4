/*
 * Stand-in for the flag registry of Play services measurement (not served by any registry):
 * AppServiceAdapter.get() reads lock, its lock object, only so the class is initialised first.
 */
package com.google.android.gms.internal.measurement;

public final class FlagRegistry {
    public static final Object lock = new Object();
}
