package unnamed;

/** Marks a lite protocol message or its builder. */
public interface ProtoMessageLite {
}
