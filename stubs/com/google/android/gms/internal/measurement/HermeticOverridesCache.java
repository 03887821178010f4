/*
 * Stand-in for the holder of the hermetic overrides in Play services measurement (not served by any
 * registry): overrides is the Optional that AppServiceAdapter.get() looked up, null until then.
 * get() locks on this class while it reads and sets it.
 */
package com.google.android.gms.internal.measurement;

public final class HermeticOverridesCache {
    public static volatile Optional overrides;
}
