// Stands in for the paint type a scene TransformNode holds, whose source is not in the project;
// only the type is used.
package layout;

public class Paint
{
}
