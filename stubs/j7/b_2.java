// Stands in for the ads SDK's obfuscated ad event type; only the type is used.
package j7;

public class b_2 {
}
