// Stands in for the ads SDK's RemoteCreator, which loads a creator class from a remote module and
// turns its binder into an interface. With no remote module here, the creators on offer are the
// binders in installed, by class name; none are installed unless a caller puts them there.
package ads.util;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public final class RemoteCreators
{
  public static final Map<String, IBinder> installed = new HashMap<>();

  public interface Converter
  {
    Object convert(IBinder binder);
  }

  public static Object load(Context context, String className, Converter converter)
    throws RemoteCreatorException
  {
    IBinder creator = installed.get(className);
    if (creator == null)
      throw new RemoteCreatorException("Could not load creator class " + className);
    return converter.convert(creator);
  }
}
