// Stands in for the ads SDK's VideoOptions; only the type is used.
package i7;

public class VideoOptions {
}
