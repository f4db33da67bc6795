/*
 * Shows a press highlight on a ShadowPanel and fades it away. onHover arms the highlight, either
 * at once or after pressTimer frames that draw counts down. Once the highlight is shown, draw
 * starts the fade when the device's gridState has no measured selection, and onLostFocus starts it
 * directly. The fade lowers fadeAlpha by 20 per draw and copies it into shadowAlpha.
 */
package app.calc;

public class ButtonWidget extends ShadowPanel {
  public boolean pressed;
  public boolean hidden;
  public boolean fading;
  public int fadeAlpha;
  public int pressTimer;
  public int delayFrames;

  @Override
  public void onHover(String key, float x, float y) {
    int timer = this.pressTimer;
    if (timer == 0) {
      this.fadeAlpha = 255;
      this.fading = false;
      this.shadowAlpha = 255;
      this.pressed = true;
      this.delayFrames = -1;
    }
    // Overwrites the -1 set above, so with pressTimer 0 delayFrames is 0 and the next draw applies
    // the shown state again. With pressTimer 3 the highlight appears on the third draw.
    this.delayFrames = timer;
  }

  public void addButton(PressableLabel node, boolean doAdd) {
    String buttonKey =
        new StringBuilder("Button").append(this.sortedChildren.length).toString();

    if (doAdd) {
      this.addChild(buttonKey, node);
    }

    setColorAndShadow(255, 255, 255, 0);
    node.addHoverChild("Button", this);

    if (node.lostFocusChildren == null) {
      node.lostFocusChildren = new PropertyBag();
    }
    node.lostFocusChildren.values.put("Button", this);
    node.useTransform = false;
  }

  @Override
  public void draw() {
    if (this.delayFrames != -1 || this.fading) {
      RenderView.getDevice().requestRender();
    }

    int delay = this.delayFrames;
    if (delay > 0) {
      this.delayFrames = delay - 1;
    }

    if (this.delayFrames == 0) {
      this.fadeAlpha = 255;
      this.fading = false;
      this.shadowAlpha = 255;
      this.pressed = true;
      this.delayFrames = -1;
    }

    if (this.pressed) {
      Selection focus = RenderView.getDevice().interaction.gridState;
      if (focus.selected == null || !focus.selected.measured) {
        startFadeOut();
      }
    }

    if (this.fading) {
      int newAlpha = this.fadeAlpha - 20;
      this.fadeAlpha = newAlpha;
      // Starting from 255, the thirteenth step gives -5, which is clamped to 0 and ends the fade.
      if (newAlpha < 0) {
        this.fadeAlpha = 0;
        this.fading = false;
      }
      this.shadowAlpha = this.fadeAlpha;
    }

    super.draw();
  }

  @Override
  public void reset() {
    super.reset();
    this.pressed = false;
    this.fadeAlpha = 255;
    this.fading = false;
    this.hidden = false;
    this.pressTimer = 0;
    this.delayFrames = -1;
  }

  @Override
  public void onLostFocus(String key) {
    startFadeOut();
  }

  public void startFadeOut() {
    // Unless the button is hidden with a non-negative pressTimer, alpha drops straight to 0, so
    // the next draw ends the fade.
    if (!this.hidden || this.pressTimer < 0) {
      this.fadeAlpha = 0;
    }
    this.fading = true;
    this.shadowAlpha = 255;
    this.pressed = false;
    this.delayFrames = -1;
  }
}
