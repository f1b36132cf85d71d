/*
 * Holds int resource identifiers as static fields, grouped into nested classes for an animation,
 * drawables, an id, layouts and a raw resource. The fields are not final, so they can be
 * reassigned at run time.
 */
package app.ai;

public final class Resources2 {

  public static final class Anim {
    public static int value = 2131034178;
  }

  public static final class Drawable2 {
    public static int first = 2131558428;
    public static int second = 2131558451;
    public static int third = 2131558466;
  }

  public static final class Id {
    public static int value = 2131624097;
  }

  public static final class Layout {
    public static int first = 2131492864;
    public static int second = 2131492865;
    public static int third = 2131492866;
    public static int fourth = 2131492867;
  }

  public static final class Raw {
    public static int value = 2131755010;
  }
}
