// Stands in for the ads SDK's obfuscated delayed banner ad listener interface.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface r40 extends IInterface {
}
