/*
 * Stand-in for com.google.android.gms.internal.measurement.x3_2 of Play services measurement (not
 * served by any registry): a supplier of one value. app.bridge.AppServiceAdapter implements it
 * with b(), the hermetic overrides supplier.
 */
package com.google.android.gms.internal.measurement;

public interface x3_2 {
    Object b();
}
