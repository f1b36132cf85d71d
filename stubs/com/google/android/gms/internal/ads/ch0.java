// Stands in for the ads SDK's obfuscated ad overlay interface; only the type is used.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ch0 extends IInterface {
}
