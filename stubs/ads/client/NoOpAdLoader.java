// Stands in for the ads SDK's no-op ad loader that NoOpAdCallbacks hands out when ads are
// unavailable.
package ads.client;

public final class NoOpAdLoader
  implements AdLoaderHandle
{
  public final NoOpAdCallbacks owner;

  public NoOpAdLoader(NoOpAdCallbacks owner, Object unused)
  {
    this.owner = owner;
  }
}
