// Stands in for the ads SDK's obfuscated RewardItem; only the type is used.
package e8;

public interface b_2 {
}
