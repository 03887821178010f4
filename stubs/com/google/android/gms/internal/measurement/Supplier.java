/*
 * Stand-in for the supplier type of Play services measurement (not served by any registry): a
 * supplier of one value. app.bridge.AppServiceAdapter implements it with get(), the hermetic
 * overrides supplier.
 */
package com.google.android.gms.internal.measurement;

public interface Supplier {
    Object get();
}
