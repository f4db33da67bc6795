/*
 * Implements an entity that fades in and out with 200 ms alpha animations. While it is visible and
 * its theme layer is pressed, it draws grey bars of height topShadow at its top and bottomShadow
 * at the bottom of the theme's content. The fadingIn and fadingOut flags stop a fade from starting
 * twice. onHoverEnter clears the matching flag when the "FadeIn" or "FadeOut" name arrives.
 * Attaching or losing focus starts a fade-out.
 */
package app.calc;

public class FadingView extends Entity {

   public float topShadow;
   public float bottomShadow;
   public ScrollLayer theme;
   public boolean fadingIn = false;
   public boolean fadingOut = false;


   @Override
   public void onHoverEnter(String f) {
      // The view is hidden only here, when the fade-out name arrives, not when the fade-out
      // starts.
      if(f.equals("FadeIn")) {
         this.fadingIn = false;
      }

      if(f.equals("FadeOut")) {
         this.fadingOut = false;
         this.setVisible(false);
      }

   }

   public void fadeIn() {
      if(!this.visible && !this.fadingIn) {
         this.fadingIn = true;
         this.setVisible(true);
         this.addFloatAnimation("FadeIn", 0.0F, 255.0F, 200, "accelerate").objects.values.put("FadeIn", this);
         // The shadow bars start at zero height on every fade-in.
         this.topShadow = 0.0F;
         this.bottomShadow = 0.0F;
      }

   }

   public void fadeOut() {
      if(this.visible && !this.fadingOut) {
         this.fadingOut = true;
         this.addFloatAnimation("FadeOut", 255.0F, 0.0F, 200, "decelerate").objects.values.put("FadeOut", this);
      }

   }

   @Override
   public void onAttach() {
      this.fadeOut();
   }

   @Override
   public void reset() {
      super.reset();
      this.topShadow = 0.0F;
      this.bottomShadow = 0.0F;
   }

   @Override
   public void dispatchLostFocus() {
      this.fadeOut();
   }

   @Override
   public void draw() {
      super.draw();
      if(!this.visible) {
         return;
      }

      if(!this.theme.pressed) {
         return;
      }

      if(this.topShadow != 0.0F) {
         this.drawQuad(this.x, this.y, this.width, this.topShadow, 100, 100, 100, 100);
      }

      if(this.bottomShadow != 0.0F) {
         this.drawQuad(this.x, this.y + this.theme.contentHeight - this.bottomShadow, this.width, this.bottomShadow, 100, 100, 100, 100);
      }

   }
}
