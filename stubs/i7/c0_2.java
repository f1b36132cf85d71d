// Stands in for the ads SDK's obfuscated VideoOptions; only the type is used.
package i7;

public class c0_2 {
}
