/*
 * FrameLayout subclass whose overridden child-management, touch and visibility methods each throw
 * instead of doing their work.
 */
package ads.formats;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stub {@link FrameLayout}; every overridden member throws.
 */
@Deprecated
public final class DisabledAdFrameLayout extends FrameLayout {

  @Override
  public final void addView(View view, int index, ViewGroup.LayoutParams params) {
    // Throwing a null reference makes the JVM raise a NullPointerException here.
    throw null;
  }

  @Override
  public final void bringChildToFront(View view) {
    throw null;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    throw null;
  }

  @Override
  public final void onVisibilityChanged(View view, int visibility) {
    throw null;
  }

  @Override
  public final void removeAllViews() {
    throw null;
  }

  @Override
  public final void removeView(View view) {
    throw null;
  }

  protected DisabledAdFrameLayout() {
    // Hands FrameLayout a null Context; being protected in a final class, it can be called only
    // from this package.
    super(null);
  }

}
