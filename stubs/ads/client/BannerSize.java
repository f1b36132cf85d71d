// Stands in for the ads SDK's banner ad size parcel type; only the type is used.
package ads.client;

public class BannerSize
{
}
