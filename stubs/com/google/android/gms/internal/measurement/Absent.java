/*
 * Stand-in for the absent optional of Play services measurement (not served by any registry):
 * INSTANCE is its single instance.
 */
package com.google.android.gms.internal.measurement;

public final class Absent extends Optional {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public boolean isPresent() {
        return false;
    }
}
