// Stands in for the ads SDK's interface of objects that give a text description.
package ads.core;

public interface Describable
{
  String getDescription();
}
