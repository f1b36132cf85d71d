// Stands in for an obfuscated marker annotation the ads SDK puts on its mediation request types.
package pa;

public @interface j_2 {
}
