/*
 * Relays ad lifecycle events to a replaceable delegate AdEventListener, and every forward and
 * setDelegate holds the same lock. Events that arrive while no delegate is set are dropped.
 * Because the delegate is called inside the lock, setDelegate waits until any event in progress
 * finishes, and a delegate that blocks holds up every other event.
 */
package ads.client;

import ads.core.AdEventListener;
import ads.core.AdFailure;

public class LockedForwarder extends AdEventListener
{
  /**
   * Change this through setDelegate; a direct write does not take the lock that the forwarding
   * methods use.
   */
  public AdEventListener delegate;
  public final Object lock = new Object();

  @Override
  public final void onClicked()
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onClicked();
    }
  }

  @Override
  public void onLoadFailed(AdFailure failure)
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onLoadFailed(failure);
    }
  }

  @Override
  public final void onClosed()
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onClosed();
    }
  }

  @Override
  public void onImpression()
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onImpression();
    }
  }

  @Override
  public final void onLoaded()
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onLoaded();
    }
  }

  public final void setDelegate(AdEventListener listener)
  {
    synchronized (this.lock)
    {
      this.delegate = listener;
    }
  }

  @Override
  public final void onOpened()
  {
    synchronized (this.lock)
    {
      AdEventListener current = this.delegate;
      if (current != null)
        current.onOpened();
    }
  }
}
