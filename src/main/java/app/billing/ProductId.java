package app.billing;

/**
 * The product's links and log prefix. The addresses are placeholders.
 */
public class ProductId {
	/** Put before the encoded text of every warning and fatal error on the console. */
	public static final String LOG_PREFIX = "#LOG# ";
	/** The product's page in the app store. */
	public static final String storeUrl = "https://www.gamestudio.example/store.html";
	/** The online help. */
	public static final String helpUrl = "https://www.gamestudio.example/help.html";
	/** Where the full version is bought. */
	public static final String buyUrl = "https://www.gamestudio.example/buy.html";
	/** The store page where the product is rated. */
	public static final String RATE_US = "https://www.gamestudio.example/rate.html";
	/** The feedback form. */
	public static final String FEEDBACK = "https://www.gamestudio.example/feedback.html";
	/** The full version's page in the app store. */
	public static final String FULL_VERSION = "https://www.gamestudio.example/full.html";
}
