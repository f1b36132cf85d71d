// Stands in for the ads SDK's app-event listener binder interface.
package ads.client;

import android.os.IInterface;

public interface AppEventListenerHandle extends IInterface
{
}
