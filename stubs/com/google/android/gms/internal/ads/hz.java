// Stands in for the ads SDK's obfuscated flag type: a flag holding its current value.
package com.google.android.gms.internal.ads;

public final class hz {
    public Object value;

    public hz(Object value) {
        this.value = value;
    }
}
