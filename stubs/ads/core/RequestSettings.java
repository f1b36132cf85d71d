// Stands in for the ads SDK's request configuration: the max-ad-content-rating values in their
// order, from mature to general audiences.
package ads.core;

import java.util.Arrays;
import java.util.List;

public final class RequestSettings
{
  public static final List<String> valueOrder = Arrays.asList("MA", "T", "PG", "G");
}
