// Stands in for the ads SDK's client hook (correlator) type; only the type is used.
package ads.client;

public class ClientHook
{
}
