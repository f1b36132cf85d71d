// Stands in for the ads SDK's obfuscated VideoController; only the type is used.
package i7;

public class b0_2 {
}
