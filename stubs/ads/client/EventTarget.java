// Stands in for the ads SDK's receiver of a forwarded event.
package ads.client;

public interface EventTarget
{
  void onEvent();
}
