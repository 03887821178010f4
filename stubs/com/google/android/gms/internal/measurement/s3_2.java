/*
 * Stand-in for com.google.android.gms.internal.measurement.s3_2 of Play services measurement (not
 * served by any registry): the flag registry. AppServiceAdapter.b() reads f, its lock object,
 * only so the class is initialised first.
 */
package com.google.android.gms.internal.measurement;

public final class s3_2 {
    public static final Object f = new Object();
}
