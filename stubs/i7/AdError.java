// Stands in for the ads SDK's AdError; only the type is used.
package i7;

public class AdError {
}
