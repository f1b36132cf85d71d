// Stands in for the ads SDK's media adapter type of a mediation request; only the type is used.
package i7;

public class MediaAdapter {
}
