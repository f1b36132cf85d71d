// Stands in for the ads SDK's obfuscated AppEventListener; only the type is used.
package l7;

public interface g_2 {
}
