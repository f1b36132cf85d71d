// Stands in for the ads SDK's obfuscated AdError; only the type is used.
package i7;

public class b_2 {
}
