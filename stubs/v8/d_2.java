// Stands in for the ads SDK's SafeParcelable annotations (class creator, constructor, field,
// parameter and reserved ids), under their obfuscated names.
package v8;

public interface d_2 {
    @interface a_2 {
        String creator();
    }

    @interface b_2 {
    }

    @interface c_2 {
        int id();

        String getter() default "";

        String type() default "";
    }

    @interface e_2 {
        int id();
    }

    @interface g_2 {
        int[] value();
    }
}
