// Stands in for an obfuscated marker annotation that the Keep annotation carries.
package ka;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface n_2 {
}
