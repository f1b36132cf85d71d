// Stands in for the ads SDK's MediaContent; only the type is used.
package i7;

public class MediaContent {
}
