// Stands in for the ads SDK's obfuscated app-event listener binder interface.
package ads.client;

import android.os.IInterface;

public interface f1_2 extends IInterface
{
}
