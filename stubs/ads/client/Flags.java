// Stands in for the ads SDK's flag reader; a flag's value is the one it holds.
package ads.client;

import com.google.android.gms.internal.ads.hz;

public final class Flags
{
  private static final Flags INSTANCE = new Flags();

  public static Flags instance()
  {
    return INSTANCE;
  }

  public Object read(hz flag)
  {
    return flag.value;
  }
}
