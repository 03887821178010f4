/*
 * Stand-in for com.google.android.gms.internal.measurement.k3_2 of Play services measurement (not
 * served by any registry): the parsed hermetic flag overrides, a map from package name to a map
 * from flag name to value, as AppServiceAdapter.b() reads them from overrides.txt.
 */
package com.google.android.gms.internal.measurement;

import androidx.collection.SimpleArrayMap;

public final class k3_2 {
    public final SimpleArrayMap a;

    public k3_2(SimpleArrayMap overrides) {
        this.a = overrides;
    }
}
