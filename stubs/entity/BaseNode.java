// Stands in for the base class of the scene data nodes (scene/*), whose source is not in the
// project; the nodes use only its no-argument constructor.
package entity;

public class BaseNode
{
}
