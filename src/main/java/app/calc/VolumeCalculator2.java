package app.calc;

public class VolumeCalculator2 extends VolumeCalculator
{

  public void reset(){ super.reset(); }
  public void updateImperialUnits()
  {
    // Non-positive volumes show 0 yd3; 27 ft3 make one yd3, so 54 ft3 shows 2.
    double cubicYards = (Utils.greaterApprox(value, 0) ? (double)value / 27.0 : 0);
    
    // Unit 0 shows whole numbers; otherwise format uses unit.
    if (unit == 0)
    {
      text = "" + (int)Utils.round((float)value) + " ft3";
      subText = "" + (int)Utils.round((float)cubicYards) + " yd3";
    }
    else
    {
      text = format(value, unit) + " ft3";
      subText = format(cubicYards, unit) + " yd3";
    }
  }
}
