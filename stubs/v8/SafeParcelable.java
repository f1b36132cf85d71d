// Stands in for the ads SDK's SafeParcelable annotations (class creator, constructor, field,
// parameter and reserved ids).
package v8;

/**
 * Extends nothing, where the SDK's SafeParcelable extends Parcelable.
 */
public interface SafeParcelable {
    @interface Class {
        String creator();
    }

    @interface Constructor {
    }

    @interface Field {
        int id();

        String getter() default "";

        String type() default "";
    }

    @interface Param {
        int id();
    }

    @interface Reserved {
        int[] value();
    }
}
