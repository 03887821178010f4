/*
 * Stand-in for the hermetic file overrides of Play services measurement (not served by any
 * registry): the parsed flag overrides, a map from package name to a map from flag name to value,
 * as AppServiceAdapter.get() reads them from overrides.txt.
 */
package com.google.android.gms.internal.measurement;

import androidx.collection.SimpleArrayMap;

public final class HermeticFileOverrides {
    public final SimpleArrayMap overrides;

    public HermeticFileOverrides(SimpleArrayMap overrides) {
        this.overrides = overrides;
    }
}
