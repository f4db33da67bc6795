package app.calc;

/**
 * A text entity whose appearance is drawn into a layer obtained from the device camera.
 */
public class TextLabel extends Entity {

   public String text2;
   public float fontSize;
   public String fontName;
   public String alignment;
   public boolean bold;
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
      this.text2 = " ";
      this.fontSize = 8.0F;
      this.fontName = "Roboto-Regular.otf";
      this.alignment = "center";
      this.bold = true;
      this.layerId = -1;
      this.colorR = 255;
      this.colorG = 255;
      this.colorB = 255;
      this.colorA = 255;
      this.dirty = true;
      this.maxLength = 1000;
      this.children3 = new ValueList();
   }

   /**
    * Text longer than maxLength is cut, so 1200 characters keep the first 1000. Null text throws.
    */
   public TextLabel withText(String text) {
      int maxLength = this.maxLength;
      if(text.length() > maxLength) {
         text = text.substring(0, maxLength);
      }

      this.text2 = text;
      this.dirty = true;
      return this;
   }

   public TextLabel withFontSize(float fontSize) {
      this.fontSize = fontSize;
      this.dirty = true;
      return this;
   }

   public TextLabel withBold(boolean bold) {
      this.bold = bold;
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

   @Override
   public void onScroll(float f, String s, float f1, float f2) {}

   @Override
   public void draw() {
      super.draw();
      if(super.visible) {
         if(super.width == 0.0F || super.height == 0.0F) {
            return;
         }

         // -1 means no layer has been given out yet. Ids come from an increasing counter, and a
         // new id forces a redraw.
         if(this.layerId == -1) {
            this.layerId = ++RenderView.getDevice().labelTextures.lastId;
            this.dirty = true;
         }

         RenderView.getDevice().labelTextures.bind(this.layerId, this.dirty);
         this.drawLabel(super.x, super.y, super.width, super.height, this.text2, this.alignment, this.fontName, this.fontSize, this.bold, this.colorR, this.colorG, this.colorB, this.colorA);
         // Cleared after every draw, so each setter must set dirty again for its change to reach
         // bind.
         this.dirty = false;
      }

   }
}
