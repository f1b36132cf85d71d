// Stands in for the ads SDK's obfuscated MediaContent; only the type is used.
package i7;

public class r_2 {
}
