/*
 * Defines a panel that draws outlines after its normal drawing, in one RGBA colour set through
 * setColorAndShadow. Reset gives grey 75,75,75 at full alpha and the unpressed state.
 */
package app.calc;

public class ShadowPanel extends Entity {

   public int colorR;
   public int colorG;
   public int colorB;
   public int shadowAlpha;
   public boolean pressed;


   @Override
   public void reset() {
      super.reset();
      this.setColorAndShadow(75, 75, 75, 255);
      this.pressed = false;
   }

   @Override
   public void draw() {
      super.draw();
      // Unpressed, a single outline is drawn inset by 1 px and 3 px smaller. A shadowAlpha of 0 draws
      // nothing in either state.
      if(!this.pressed && this.shadowAlpha >= 1) {
         this.drawOutline(this.x + 1.0F, this.y + 1.0F, this.width - 3.0F, this.height - 3.0F, this.colorR, this.colorG, this.colorB, this.shadowAlpha);
      }

      // pressed panels get three widening rings of increasing opacity
      if(this.pressed && this.shadowAlpha >= 1) {
         // With shadowAlpha 255 the rings get alpha 63, 127 and 191, so the outermost ring, 3 px
         // out, is the most opaque.
         this.drawOutline(this.x - 1.0F, this.y - 1.0F, this.width - 1.0F + 2.0F, this.height - 1.0F + 2.0F, this.colorR, this.colorG, this.colorB, (int)((float)this.shadowAlpha * 0.25F));
         this.drawOutline(this.x - 2.0F, this.y - 2.0F, this.width - 1.0F + 4.0F, this.height - 1.0F + 4.0F, this.colorR, this.colorG, this.colorB, (int)((float)this.shadowAlpha * 0.5F));
         this.drawOutline(this.x - 3.0F, this.y - 3.0F, this.width - 1.0F + 6.0F, this.height - 1.0F + 6.0F, this.colorR, this.colorG, this.colorB, (int)((float)this.shadowAlpha * 0.75F));
      }

   }

   public ShadowPanel setColorAndShadow(int r, int g, int b, int a) {
      this.colorR = r;
      this.colorG = g;
      this.colorB = b;
      this.shadowAlpha = a;
      return this;
   }
}
