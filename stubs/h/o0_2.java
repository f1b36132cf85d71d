// Stands in for the ads SDK's obfuscated NonNull marker (androidx.annotation.NonNull); declaration
// targets only, as the code puts it before qualified type names.
package h;

public @interface o0_2 {
}
