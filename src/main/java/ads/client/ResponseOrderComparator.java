/*
 * Orders strings by their position in RequestSettings.valueOrder. A string missing from the list
 * gets index -1, so it sorts before every listed one, and two missing strings compare equal.
 */
package ads.client;

import java.util.Comparator;
import java.util.List;

import ads.core.RequestSettings;

public final class ResponseOrderComparator
  implements Comparator
{
  public static final ResponseOrderComparator INSTANCE = new ResponseOrderComparator();

  @Override
  public final int compare(Object first, Object second)
  {
    String firstValue = (String)first;
    String secondValue = (String)second;
    List order = RequestSettings.valueOrder;
    return order.indexOf(firstValue) - order.indexOf(secondValue);
  }
}
