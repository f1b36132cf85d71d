// Stands in for the ads SDK's RewardItem; only the type is used.
package e8;

public interface RewardItem {
}
