// Stands in for the ads SDK's one-int parcel (field id 2).
package ads.client;

public final class IntParcel
{
  public final int value;

  public IntParcel(int value)
  {
    this.value = value;
  }
}
