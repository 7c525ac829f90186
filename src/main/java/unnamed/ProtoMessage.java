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
      switch(ProtoSwitch.cases[what - 1]) {
      case 1:
         return new ProtoMessage();
      case 2:
         return new ProtoMessageBuilder();
      case 3: {
         Object[] info = new Object[]{"", "", ""};
         return new ProtoInfo(DEFAULT_INSTANCE, "", info);
      }
      case 4:
         return DEFAULT_INSTANCE;
      case 5: {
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
      case 6:
         return (byte)1;
      case 7:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final long getValue(int index) {
      ProtoLongList longList = (ProtoLongList) this.list;
      longList.checkIndex(index);
      return longList.values[index];
   }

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
