// Stands in for the ads SDK's obfuscated video controller type; only the type is used.
package ads.client;

public class v2_2
{
}
