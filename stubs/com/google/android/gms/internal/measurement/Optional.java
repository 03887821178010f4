/*
 * Stand-in for the optional type of Play services measurement (not served by any registry): an
 * optional value. isPresent() tells whether it is present, get() returns it. Present values are
 * Present, the absent one is Absent.INSTANCE.
 */
package com.google.android.gms.internal.measurement;

public abstract class Optional {
    public abstract Object get();

    public abstract boolean isPresent();
}
