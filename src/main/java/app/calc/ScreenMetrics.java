package app.calc;

/**
 * Holds screen size and density figures; the densities are in pixels per millimetre, not per inch.
 */
public class ScreenMetrics extends BasePage {
  public float pinchDistance;
  public float secondTouchY;
  public float secondTouchX;
  public float touchY;
  public float touchX;
  public float yPixelsPerMm;
  public float xPixelsPerMm;
  public float height;
  public float width;
  public float originY;
  public float originX;

  /**
   * Treats width and height as pixel extents and divides by pixels per millimetre, so the
   * result is in millimetres. For example, 1080 x 1920 px at 16.5 px/mm gives a diagonal of about
   * 134 mm.
   */
  public static float getScreenDiagonal() {
    float widthMm = (RenderView.getDevice().metrics.width * (1.0f / RenderView.getDevice().metrics.xPixelsPerMm));
    float heightMm = (1.0f / RenderView.getDevice().metrics.yPixelsPerMm) * RenderView.getDevice().metrics.height;
    return CalcUtil.sqrt((widthMm * widthMm) + (heightMm * heightMm));
  }

  @Override
  public void reset() {
    super.reset();
    this.originX = 0.0f;
    this.originY = 0.0f;
    this.width = 0.0f;
    this.height = 0.0f;
    this.xPixelsPerMm = 0.0f;
    this.yPixelsPerMm = 0.0f;
    this.touchX = 0.0f;
    this.touchY = 0.0f;
    this.secondTouchX = 0.0f;
    this.secondTouchY = 0.0f;
    this.pinchDistance = 0.0f;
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
    this.xPixelsPerMm = app.context.getResources().getDisplayMetrics().xdpi / 25.4f;
    this.yPixelsPerMm = app.context.getResources().getDisplayMetrics().ydpi / 25.4f;
  }
}
