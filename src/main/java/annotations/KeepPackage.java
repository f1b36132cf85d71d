package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ra.d_2;

/**
 * Marks a type or an entire package as "do not remove".
 */
@Keep
@Documented
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@d_2({ElementType.METHOD, ElementType.PARAMETER})
public @interface KeepPackage {
}
