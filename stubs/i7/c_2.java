// Stands in for the ads SDK's obfuscated ad format; only the type is used.
package i7;

public class c_2 {
}
