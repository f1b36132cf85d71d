// Stands in for the ads SDK's AdListener: ad events, each doing nothing unless overridden.
package ads.core;

public abstract class AdEventListener
{
  public void onClicked()
  {
  }

  public void onLoadFailed(AdFailure failure)
  {
  }

  public void onClosed()
  {
  }

  public void onImpression()
  {
  }

  public void onLoaded()
  {
  }

  public void onOpened()
  {
  }
}
