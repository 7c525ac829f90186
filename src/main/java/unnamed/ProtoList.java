package unnamed;

/** A repeated field of a protocol message. */
public interface ProtoList {
    int size();
}
