// Stands in for the ads SDK's holder of client singletons, of which the Play-services util is used.
package ads.client;

import ads.sdk.PlayServices;

public final class ClientSingletons
{
  private static final PlayServices UTIL = new PlayServices();

  public static PlayServices getUtil()
  {
    return UTIL;
  }
}
