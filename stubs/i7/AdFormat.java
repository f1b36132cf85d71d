// Stands in for the ads SDK's ad format; only the type is used.
package i7;

public class AdFormat {
}
