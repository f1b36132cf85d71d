// Stands in for the ads SDK's ad request parcel; it keeps its 26 fields in id order (fields[0]
// is field 1).
package ads.client;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;

public final class RequestParcel
{
  public final Object[] fields;

  public RequestParcel(int f1, long f2, Bundle f3, int f4, ArrayList<String> f5, boolean f6, int f7, boolean f8, String f9, NestedRequestParcel f10, Location f11, String f12, Bundle f13, Bundle f14, ArrayList<String> f15, String f16, String f17, boolean f18, ExtraInfoParcel f19, int f20, String f21, ArrayList<String> f22, int f23, String f24, int f25, long f26)
  {
    this.fields = new Object[] { f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13, f14, f15, f16, f17, f18, f19, f20, f21, f22, f23, f24, f25, f26 };
  }
}
