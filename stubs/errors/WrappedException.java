// Stands in for libGDX's GdxRuntimeException under the name the code uses.
package errors;

public class WrappedException extends com.badlogic.gdx.utils.GdxRuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
