package app.calc;

/**
 * Holds screen size and density figures; xDpi and yDpi are in pixels per millimetre, not per inch.
 */
public class ScreenMetrics extends BasePage {
  public float insetStep;
  public float insetBottom;
  public float insetRight;
  public float insetTop;
  public float insetLeft;
  public float yDpi;
  public float xDpi;
  public float marginTop;
  public float marginLeft;
  public float originY;
  public float originX;

  /**
   * Treats marginLeft and marginTop as pixel extents and divides by pixels per millimetre, so the
   * result is in millimetres. For example, 1080 x 1920 px at 16.5 px/mm gives a diagonal of about
   * 134 mm.
   */
  public static float getScreenDiagonal() {
    float f = (RenderView.getDevice().metrics.marginLeft * (1.0f / RenderView.getDevice().metrics.xDpi));
    float f2 = (1.0f / RenderView.getDevice().metrics.yDpi) * RenderView.getDevice().metrics.marginTop;
    return CalcUtil.sqrt((f * f) + (f2 * f2));
  }

  @Override
  public void reset() {
    super.reset();
    this.originX = 0.0f;
    this.originY = 0.0f;
    this.marginLeft = 0.0f;
    this.marginTop = 0.0f;
    this.xDpi = 0.0f;
    this.yDpi = 0.0f;
    this.insetLeft = 0.0f;
    this.insetTop = 0.0f;
    this.insetRight = 0.0f;
    this.insetBottom = 0.0f;
    this.insetStep = 0.0f;
    // Recomputes density at once, because the zeroes above would make getScreenDiagonal divide by
    // zero.
    updateDpi();
  }

  @Override
  public void onStart() {
    super.onStart();
    updateDpi();
  }

  public void updateDpi() {
    // Divides by 25.4 mm per inch, so 420 dpi becomes about 16.5 pixels per millimetre.
    this.xDpi = app.context.getResources().getDisplayMetrics().xdpi / 25.4f;
    this.yDpi = app.context.getResources().getDisplayMetrics().ydpi / 25.4f;
  }
}
