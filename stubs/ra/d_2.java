// Stands in for an obfuscated annotation that the KeepPackage annotation carries, naming element
// kinds.
package ra;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
public @interface d_2 {
    ElementType[] value();
}
