/*
 * Spring-driven animation on top of AnimationBase. It starts with no SpringForce, a maximum value
 * of Float.MAX_VALUE, and no end requested.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringForce;

public final class SpringAnimation extends AnimationBase<SpringAnimation> {

  public SpringForce spring = null;
  public float maxValue = Float.MAX_VALUE;
  public boolean endRequested = false;

  public <K> SpringAnimation(K underlyingObject, FloatPropertyCompat<K> property) {
    super(underlyingObject, property);
  }
}
