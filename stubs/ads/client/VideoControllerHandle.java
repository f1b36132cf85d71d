// Stands in for the ads SDK's client video controller type; only the type is used.
package ads.client;

public class VideoControllerHandle
{
}
