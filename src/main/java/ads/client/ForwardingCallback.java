/*
 * Binder callback stub whose dispatch only forwards to the wrapped EventTarget's onEvent.
 */
package ads.client;

public final class ForwardingCallback extends EventCallbackStub
{
  public final EventTarget target;

  public ForwardingCallback(EventTarget target)
  {
    this.target = target;
  }

  @Override
  public final void dispatch()
  {
    this.target.onEvent();
  }
}
