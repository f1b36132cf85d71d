// Stands in for the ads SDK's RemoteCreator.RemoteCreatorException.
package ads.util;

public class RemoteCreatorException extends Exception
{
  public RemoteCreatorException(String message)
  {
    super(message);
  }
}
