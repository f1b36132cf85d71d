// Stands in for the ads SDK's ad-loader interface (IAdLoader); only the type is used.
package ads.client;

public interface AdLoaderHandle
{
}
