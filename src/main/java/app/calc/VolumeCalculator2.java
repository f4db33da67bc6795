/*
 * Volume input whose imperial display shows cubic feet as the main text and cubic yards as the
 * sub-text.
 */
package app.calc;

public class VolumeCalculator2 extends VolumeCalculator
{

  public void reset(){ super.reset(); }
  public void updateImperialUnits()
  {
    // 27 ft³ make one cubic yard, so 54 ft³ shows as 2 yd³; values not above zero give 0 yd³.
    double cubicYards = (CalcUtil.greaterApprox(value, 0) ? (double)value / 27.0 : 0);
    
    // Decimals 0 shows whole numbers; otherwise format uses decimals.
    if (decimals == 0)
    {
      text = "" + (int)CalcUtil.round((float)value) + " ft3";
      subText = "" + (int)CalcUtil.round((float)cubicYards) + " yd3";
    }
    else
    {
      text = format(value, decimals) + " ft3";
      subText = format(cubicYards, decimals) + " yd3";
    }
  }
}
