/*
 * Protobuf-lite style message holding a list of longs plus two int fields. The base class calls
 * dispatch to get new instances, builders, the default instance and a lazily built parser. The
 * default instance is registered in a shared map when the class loads.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase<ProtoMessage, ProtoMessage.ProtoMessageBuilder> implements ProtoMessageLite {
   public static volatile ProtoParser<ProtoMessage> PARSER;
   public static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   public ProtoList list = ProtoLongList.EMPTY;
   public int bitField;
   public int elementCount;

   static {
      ProtoBase.defaultInstanceMap.put(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int what, Object arg1, Object arg2) {
      switch(what) {
      case NEW_MUTABLE_INSTANCE:
         return new ProtoMessage();
      case NEW_BUILDER:
         return new ProtoMessageBuilder();
      case BUILD_MESSAGE_INFO: {
         Object[] info = new Object[]{"", "", ""};
         return new ProtoInfo(DEFAULT_INSTANCE, "", info);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      // The parser is built at most once, using double-checked locking on the class with the
      // volatile PARSER field.
      case GET_PARSER: {
         ProtoParser<ProtoMessage> parser2 = PARSER;
         if (parser2 == null) {
            synchronized(ProtoMessage.class) {
               parser2 = PARSER;
               if (parser2 == null) {
                  parser2 = new ProtoBase.ProtoDefaultParser<>(DEFAULT_INSTANCE);
                  PARSER = parser2;
               }
            }
         }

         return parser2;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
         // Always reports the message as initialized, so the matching set request stores nothing
         // and returns null.
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Requires the list to be a ProtoLongList, or the cast throws; checkIndex runs before the raw
    * array read.
    */
   public final long getValue(int index) {
      ProtoLongList longList = (ProtoLongList) this.list;
      longList.checkIndex(index);
      return longList.values[index];
   }

   /**
    * elementCount is a stored field set apart from the list; getListSize gives the list's actual
    * size.
    */
   public final int getElementCount() {
      return elementCount;
   }

   public final int getListSize() {
      return list.size();
   }

   public static final class ProtoMessageBuilder extends ProtoBase.Builder<ProtoMessage, ProtoMessage.ProtoMessageBuilder> implements ProtoMessageLite {
      public ProtoMessageBuilder() {
         super(ProtoMessage.DEFAULT_INSTANCE);
      }
   }
}
