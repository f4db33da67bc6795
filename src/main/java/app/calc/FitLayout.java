/*
 * Layout entity that fits a box of a set aspect ratio inside its own bounds and passes that box on
 * to its children. reset sets a 1:1 ratio, centred anchor and "auto" fit mode. setBounds stores
 * the outer rectangle, sizes the inner box by ratio and fit mode, then places it in the leftover
 * space according to the anchor.
 */
package app.calc;

public class FitLayout extends Entity
{
  public float aspectRatio;
  public String anchor;
  public String fitMode;
  
  public void reset()
  { 
    super.reset();
    aspectRatio = 1;
    anchor = "centercenter";
    fitMode = "auto";
  }
  /**
   * Runs setBounds again with the current bounds so that the children are resized at once; returns
   * this for chaining.
   */
  public FitLayout withAspectRatio(float newRatio)
  {
    aspectRatio = newRatio;
    setBounds(x, y, width, height);
    return this;
  }
  public void setBounds(float x, float y, float width, float height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    
    float vw = width;
    float vh = height;
    
    // Wide ratios keep the full width and derive the height; ratios of 1 or less keep the full
    // height and derive the width.
    if (aspectRatio > 1.0f) vh = vw / aspectRatio;
    if (aspectRatio <= 1.0f)  vw = vh * aspectRatio;
    
    // "within" shrinks the box on each axis in turn until both fit; e.g. 200×100 bounds with ratio
    // 4 give 200×50, which already fits.
    if (fitMode.equals("within"))
    {
      if (vh > this.height)
      {
        float scale = this.height / vh;
        vh *= scale;
        vw *= scale; 
      }
      if (vw > this.width)
      {
        float scale = this.width / vw;
        vh *= scale;
        vw *= scale;
      }
    }
    else if (vh > this.height || fitMode.equals("height"))
    {
      float scale = this.height / vh;
      vh *= scale;
      vw *= scale;
    }
    else if (vw > this.width  || fitMode.equals("width"))
    {
      float scale = this.width / vw;
      vh *= scale;
      vw *= scale;
    }
    
    // Anchor strings not matched below keep the centre, 0.5 on both axes.
    float anchorHoriz = 0.5f;
    float anchorVert = 0.5f;
    
    if (anchor.equals("topleft"))
    {
      anchorHoriz = 0f;
      anchorVert = 0f;
    }
    else if (anchor.equals("topcenter"))
    {
      anchorHoriz = 0.5f;
      anchorVert = 0f;
    }
    else if (anchor.equals("topright"))
    {
      anchorHoriz = 1f;
      anchorVert = 0f;
    }
    else if (anchor.equals("centerleft"))
    {
      anchorHoriz = 0f;
      anchorVert = 0.5f;
    }
    else if (anchor.equals("centerright"))
    {
      anchorHoriz = 1f;
      anchorVert = 0.5f;
    }
    else if (anchor.equals("bottomleft"))
    {
      anchorHoriz = 0f;
      anchorVert = 1f;
    }
    else if (anchor.equals("bottomcenter"))
    {
      anchorHoriz = 0.5f;
      anchorVert = 1f;
    }    
    else if (anchor.equals("bottomright"))
    {
      anchorHoriz = 1f;
      anchorVert = 1f;
    }
    
    float innerWidth = this.width - vw;
    float innerHeight = this.height - vh;
    
    // The anchor fraction of the spare space sets the offset; for the 200×50 box in 200×100
    // centred, originY is 50 × 0.5 + y = y + 25.
    float originX = innerWidth * anchorHoriz + x;
    float originY = innerHeight * anchorVert + y;
    
    setBoundsForChildren(originX, originY, vw, vh);
  }
}
