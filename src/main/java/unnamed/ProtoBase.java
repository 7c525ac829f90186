package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protocol messages; each message answers the method numbers below in dispatch. */
public abstract class ProtoBase<M extends ProtoBase<M, B>, B extends ProtoBase.Builder<M, B>> {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1, SET_MEMOIZED_IS_INITIALIZED = 2, BUILD_MESSAGE_INFO = 3,
            NEW_MUTABLE_INSTANCE = 4, NEW_BUILDER = 5, GET_DEFAULT_INSTANCE = 6, GET_PARSER = 7;

    public static final Map<Object, ProtoBase<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dispatch(int what, Object arg1, Object arg2);

    /** A parser that starts from a message's default instance. */
    public static class ProtoDefaultParser<T extends ProtoBase<T, ?>> implements ProtoParser<T> {
        public final T defaultInstance;

        public ProtoDefaultParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** Builds a message on a new mutable instance of it. */
    public abstract static class Builder<M extends ProtoBase<M, B>, B extends Builder<M, B>> {
        public final M defaultInstance;
        public M instance;

        @SuppressWarnings("unchecked")
        public Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (M) defaultInstance.dispatch(NEW_MUTABLE_INSTANCE, null, null);
        }
    }
}
