/*
 * Stand-in for com.google.android.gms.internal.measurement.m3_2 of Play services measurement (not
 * served by any registry): holds the hermetic overrides once AppServiceAdapter.b() has looked
 * them up (a v3_2; null until then). b() locks on this class while it reads and sets a.
 */
package com.google.android.gms.internal.measurement;

public final class m3_2 {
    public static volatile v3_2 a;
}
