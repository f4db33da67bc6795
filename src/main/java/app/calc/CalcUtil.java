/*
 * Provides static helpers: float wrappers over Math, rounding and clamping, and double comparison
 * with a 1e-6 tolerance. It also reads and writes settings through the device's settings store and
 * picks grid specs and row heights from the screen diagonal.
 */
package app.calc;

import java.util.Random;

public class CalcUtil extends ResettableBase {

   public static float sin(float f) {
      return (float)Math.sin(f);
   }

   public static float sqrt(float f) {
      return (float)Math.sqrt(f);
   }

   public static float tan(float f) {
      return (float)Math.tan(f);
   }

   public static float atan(float f) {
      return (float)Math.atan(f);
   }

   /**
    * Rounds half away from zero. For example, 2.5 becomes 3, -2.5 becomes -3 (ceiling of -3.0),
    * 1.4 becomes 1 and -1.4 becomes -1.
    */
   public static long round(float f) {
      float half;
      if(f >= 0.0F) {
         half = 0.5F;
      } else {
         half = -0.5F;
      }

      return f >= 0.0F ? floorToLong(f + half) : (long)Math.ceil((double)(f + half));
   }

   /**
    * Larger diagonals give a wider second value and a narrower last one. For example, a diagonal
    * of 200 gives "6,60,4,30".
    */
   public static String getGridSpec() {
      float size = ScreenMetrics.getScreenDiagonal();
      return size > 228.0F?"6,65,4,25":(size > 178.0F?"6,60,4,30":"6, 55, 4, 35");
   }

   public static float getRowHeight() {
      // millimetres to inches
      float size = ScreenMetrics.getScreenDiagonal() * 0.03937008F;
      // Smaller screens get taller rows. For example, a 157.5 mm diagonal is about 6.2 inches,
      // falls under 7.0 and gives 8.333333. Sizes of 12 inches and above return 11.111111.
      return size < 3.5F?12.5F:(size < 4.5F?11.111111F:(size < 5.0F?10.0F:(size < 6.0F?9.090909F:(size < 7.0F?8.333333F:(size < 8.0F?7.6923075F:(size < 9.0F?7.142857F:(size < 10.0F?6.6666665F:(size < 11.0F?6.25F:(size < 12.0F?5.882353F:11.111111F)))))))));
   }

   /**
    * True only for the exact string "true"; any other value, including a different case, gives
    * false.
    */
   public static boolean readFlag(String id) {
      RenderView view = RenderView.getDevice();
      return view.settings.getSetting(id).equals("true");
   }

   public static void setBoolSetting(String id, boolean value) {
      RenderView view = RenderView.getDevice();
      view.settings.putSetting(id, value?"true":"false");
   }

   public static int getIntSetting(String id) {
      RenderView view = RenderView.getDevice();
      return StringUtil.parseIntOrZero(view.settings.getSetting(id));
   }

   public static String getSetting(String id) {
      RenderView view = RenderView.getDevice();
      return view.settings.getSetting(id);
   }

   public static void setSetting(String id, String value) {
      RenderView view = RenderView.getDevice();
      view.settings.putSetting(id, value);
   }

   public static void storeInt(String id, int value) {
      RenderView view = RenderView.getDevice();
      view.settings.putSetting(id, "" + value);
   }

   /**
    * Values less than 1e-6 apart count as equal and give 0; otherwise the result is -1 or 1. For
    * example, 1.0000005 against 1.0 gives 0. The approx helpers below all build on this.
    */
   public static int compareApprox(double a, double b) {
      return Math.abs(a - b) < 1.0E-6D?0:(a < b?-1:1);
   }

   public static float cos(float f) {
      return (float)Math.cos(f);
   }

   /**
    * If min exceeds max, max wins because it is checked last.
    */
   public static int clampInt(int value, int min, int max) {
      if(value < min) {
         value = min;
      }

      if(value > max) {
         value = max;
      }

      return value;
   }

   /**
    * Limits the value to the range from -bounds to bounds. For example, with bounds 3, 5 becomes 3
    * and -5 becomes -3.
    */
   public static float clampSymmetric(float value, float bounds) {
      if(value > bounds) {
         return bounds;
      }

      if(value < -bounds) {
         value = -bounds;
      }

      return value;
   }

   public static float toDegrees(float f) {
      return f * 180.0F / (float)Math.PI;
   }

   public static float toRadians(float f) {
      return f / 180.0F * (float)Math.PI;
   }

   public static boolean equalsApprox(double a, double b) {
      return compareApprox(a, b) == 0;
   }

   public static boolean greaterApprox(double a, double b) {
      return compareApprox(a, b) == 1;
   }

   public static boolean greaterOrEqualApprox(double a, double b) {
      return compareApprox(a, b) == 1?true:compareApprox(a, b) == 0;
   }

   public static boolean lessOrEqualApprox(double a, double b) {
      return compareApprox(a, b) == -1?true:compareApprox(a, b) == 0;
   }

   /**
    * Joins n copies of the value with commas, for example (2.5, 3) gives "2.5,2.5,2.5"; dropLast
    * removes the trailing comma.
    */
   public static String repeatList(float value, int n) {
      String s = "";

      for(int i = 0; i < n; ++i) {
         s = s + value + ",";
      }

      return StringUtil.dropLast(s);
   }

   /**
    * Returns a value from 0 to max - 1 using a new Random. max must be positive, or nextInt
    * throws.
    */
   public static int randomInt(int max) {
      Random rng = new Random();

      // the first ten draws are discarded
      for(int i = 0; i < 10; ++i) {
         rng.nextInt(max);
      }

      return rng.nextInt(max);
   }

   public static float pow(float baseNum, float exp) {
      return (float)Math.pow((double)baseNum, (double)exp);
   }

   /**
    * If low exceeds high, high wins because it is checked last.
    */
   public static float clamp(float value, float low, float high) {
      if(value < low) {
         value = low;
      }

      if(value > high) {
         value = high;
      }

      return value;
   }

   /**
    * Rounds toward negative infinity, for example -1.5 gives -2.
    */
   public static long floorToLong(float f) {
      return (long)Math.floor((double)f);
   }

   /**
    * A long is already whole; the float form would round it to float precision.
    */
   public static long floorToLong(long value) {
      return value;
   }
}
