// Stands in for the ads SDK's AppEventListener; only the type is used.
package l7;

public interface AppEventListener {
}
