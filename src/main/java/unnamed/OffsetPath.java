package unnamed;

/**
 * Delegates to an inner path with its second coordinate shifted by a fixed offset.
 */
public final class OffsetPath extends BasePath {

    public final BasePath innerPath;
    public final float offset;

    /**
     * @param p the inner path to offset
     * @param offset the amount subtracted from the second coordinate
     */
    public OffsetPath(BasePath p, float offset) {
        innerPath = p;
        this.offset = offset;
    }

    /**
     * Emptiness is that of the inner path; the offset never changes it.
     */
    @Override
    public boolean isEmpty() {
        return innerPath.isEmpty();
    }

    @Override
    public void addPoint(float frameIndex, float value, float t, PathBuilder builder) {
        // The offset is subtracted, so offset 5 turns value 12 into 7. frameIndex and t pass
        // through unchanged.
        innerPath.addPoint(frameIndex, value - offset, t, builder);
    }
}
