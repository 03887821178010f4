/*
 * Stand-in for com.google.android.gms.internal.measurement.v3_2 of Play services measurement (not
 * served by any registry): an optional value. b() tells whether it is present, a() returns it.
 * Present values are w3_2, the absent one is u3_2.n.
 */
package com.google.android.gms.internal.measurement;

public abstract class v3_2 {
    public abstract Object a();

    public abstract boolean b();
}
