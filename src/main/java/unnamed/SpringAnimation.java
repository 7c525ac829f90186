package unnamed;

public final class SpringAnimation extends AnimationBase<SpringAnimation> {

  public SpringForce spring = null;
  public float maxValue = Float.MAX_VALUE;
  public boolean endRequested = false;

  public <K> SpringAnimation(K underlyingObject, PropertyRef<K> property) {
    super(underlyingObject, property);
  }
}
