/*
 * Holds a label's text, font, alignment and color, and redraws the label through a numbered layer.
 * Every setter returns this for chaining and marks the label dirty, so the next draw binds the
 * layer with fresh content.
 */
package app.calc;

/**
 * A text entity whose appearance is drawn into a layer obtained from the device's label textures.
 */
public class TextLabel extends Entity {

   public String text;
   public float fontSize;
   public String fontName;
   public String alignment;
   public boolean shrinkToFit;
   public int layerId;
   public int colorR;
   public int colorG;
   public int colorB;
   public int colorA;
   public boolean dirty;
   public int maxLength;
   public ValueList children3;

   @Override
   public void reset() {
      super.reset();
      this.text = " ";
      this.fontSize = 8.0F;
      this.fontName = "Roboto-Regular.otf";
      this.alignment = "center";
      this.shrinkToFit = true;
      // -1 means the label has no layer yet; the first visible draw assigns one from the shared
      // counter.
      this.layerId = -1;
      this.colorR = 255;
      this.colorG = 255;
      this.colorB = 255;
      this.colorA = 255;
      this.dirty = true;
      // The most characters withText keeps.
      this.maxLength = 1000;
      this.children3 = new ValueList();
   }

   public TextLabel withText(String text) {
      int maxLength = this.maxLength;
      // With maxLength 1000, a 1200-character text keeps only its first 1000 characters; a null
      // text throws at length().
      if(text.length() > maxLength) {
         text = text.substring(0, maxLength);
      }

      this.text = text;
      this.dirty = true;
      return this;
   }

   public TextLabel withFontSize(float fontSize) {
      this.fontSize = fontSize;
      this.dirty = true;
      return this;
   }

   public TextLabel withShrinkToFit(boolean shrinkToFit) {
      this.shrinkToFit = shrinkToFit;
      this.dirty = true;
      return this;
   }

   public TextLabel withColor(int colorR, int colorG, int colorB, int colorA) {
      this.colorR = colorR;
      this.colorG = colorG;
      this.colorB = colorB;
      this.colorA = colorA;
      this.dirty = true;
      return this;
   }

   /**
    * Scroll events are ignored.
    */
   @Override
   public void onScroll(float delta, String tag, float x, float y) {}

   @Override
   public void draw() {
      // The inherited draw runs first; a zero width or height then skips the label, but not what
      // super.draw has already done.
      super.draw();
      if(super.visible) {
         if(super.width == 0.0F || super.height == 0.0F) {
            return;
         }

         if(this.layerId == -1) {
            this.layerId = ++RenderView.getDevice().labelTextures.lastId;
            this.dirty = true;
         }

         RenderView.getDevice().labelTextures.bind(this.layerId, this.dirty);
         this.drawLabel(super.x, super.y, super.width, super.height, this.text, this.alignment, this.fontName, this.fontSize, this.shrinkToFit, this.colorR, this.colorG, this.colorB, this.colorA);
         // Cleared so later draws bind with false until a setter sets the flag again.
         this.dirty = false;
      }

   }
}
