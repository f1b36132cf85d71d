/*
 * Wraps an AdInfoSource and reads its description once, in the constructor, keeping the result for
 * getDescription and toString. If the remote fetch throws RemoteException, the error is logged and
 * the description stays null, so both getters then return null.
 */
package ads.client;

import android.os.RemoteException;

import ads.core.Describable;
import ads.util.AdLog;

public final class AdInfo
  implements Describable
{
  public final AdInfoSource source;
  public final String description;

  public AdInfo(AdInfoSource source)
  {
    this.source = source;
    String text;
    try
    {
      text = source.fetchDescription();
    }
    catch (RemoteException e)
    {
      AdLog.error("", e);
      text = null;
    }
    this.description = text;
  }

  public final AdInfoSource getSource()
  {
    return this.source;
  }

  @Override
  public final String getDescription()
  {
    return this.description;
  }

  @Override
  public final String toString()
  {
    return this.description;
  }
}
