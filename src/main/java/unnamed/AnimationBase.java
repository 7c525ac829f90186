package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

/** Base of the physics animations of one float property of one object. */
public abstract class AnimationBase<T extends AnimationBase<T>> {
    public final Object target;
    public final FloatPropertyCompat<?> property;

    public <K> AnimationBase(K target, FloatPropertyCompat<K> property) {
        this.target = target;
        this.property = property;
    }
}
