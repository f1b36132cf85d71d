// Stands in for the ads SDK's ad-loader callback (IAdListener) type; only the type is used.
package ads.client;

public class AdCallbackHandle
{
}
