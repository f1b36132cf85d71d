// Stands in for the ads SDK's binder stub of a one-event callback.
package ads.client;

public abstract class EventCallbackStub
{
  public abstract void dispatch();
}
