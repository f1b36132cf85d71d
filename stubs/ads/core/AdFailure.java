// Stands in for the ads SDK's load-error type (LoadAdError); only the type is used.
package ads.core;

public class AdFailure
{
}
