/*
 * Holds four integer measurements; reset leaves them as they are.
 */
package app.calc;

public class Dimensions extends ResettableBase
{
  public int width;
  public int height;
  public int length;
  public int depth;
  public void reset() { }
}
