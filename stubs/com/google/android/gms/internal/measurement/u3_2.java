/*
 * Stand-in for com.google.android.gms.internal.measurement.u3_2 of Play services measurement (not
 * served by any registry): the absent optional; n is its single instance.
 */
package com.google.android.gms.internal.measurement;

public final class u3_2 extends v3_2 {
    public static final u3_2 n = new u3_2();

    private u3_2() {
    }

    @Override
    public Object a() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean b() {
        return false;
    }
}
