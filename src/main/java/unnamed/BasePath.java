package unnamed;

/** A path of animation values, added point by point to a PathBuilder. */
public abstract class BasePath {
    public abstract boolean isEmpty();

    public abstract void addPoint(float frameIndex, float value, float t, PathBuilder builder);
}
