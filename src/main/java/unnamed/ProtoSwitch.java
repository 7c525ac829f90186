package unnamed;

/** For each ProtoBase method number, less one, the case a message's dispatch takes. */
public final class ProtoSwitch {
    public static final int[] cases = {6, 7, 3, 1, 2, 4, 5};
}
