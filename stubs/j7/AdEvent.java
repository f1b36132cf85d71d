// Stands in for the ads SDK's ad event type; only the type is used.
package j7;

public class AdEvent {
}
