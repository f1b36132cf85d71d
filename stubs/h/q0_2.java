// Stands in for the ads SDK's obfuscated Nullable marker (androidx.annotation.Nullable).
package h;

public @interface q0_2 {
}
