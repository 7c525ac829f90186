/*
 * Holds a long array with a separate size, so only the first size entries count as elements.
 */
package unnamed;

/** A repeated long field. */
public final class ProtoLongList implements ProtoList {
    public static final ProtoLongList EMPTY = new ProtoLongList(new long[0], 0);

    public final long[] values;
    public final int size;

    public ProtoLongList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    public void checkIndex(int index) {
        // Bounds come from size, not from the array length: with size 3, index 3 throws with the
        // message Index:3, Size:3.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }
}
