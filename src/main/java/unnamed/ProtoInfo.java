package unnamed;

/** The field layout of a message: its default instance, an info string and the field objects. */
public final class ProtoInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
