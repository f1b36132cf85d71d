// Stands in for the ads SDK's VideoController; only the type is used.
package i7;

public class VideoController {
}
