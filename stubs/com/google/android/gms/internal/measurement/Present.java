/*
 * Stand-in for the present optional of Play services measurement (not served by any registry): it
 * holds one value.
 */
package com.google.android.gms.internal.measurement;

public final class Present extends Optional {
    private final Object value;

    public Present(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }
}
