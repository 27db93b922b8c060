package app.ads;

public final class IntArrays {
   public static final int[] EMPTY_INTS = new int[0];

   // a zero value is rejected with a NullPointerException
   public static boolean equalsInt(int value, int other) {
      if (value == 0) {
         throw null;
      } else {
         return value == other;
      }
   }

   // a zero value is rejected with a NullPointerException
   public static int minusOne(int value) {
      if (value == 0) {
         throw null;
      } else {
         return value - 1;
      }
   }

   public static int[] newIntArray(int length) {
      int[] copy = new int[length];
      System.arraycopy(EMPTY_INTS, 0, copy, 0, EMPTY_INTS.length);
      return copy;
   }
}
