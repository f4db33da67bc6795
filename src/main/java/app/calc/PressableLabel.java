/*
 * Extends the text label with press handling. dispatchHover stamps pressStartTime, and draw keeps
 * requesting frames for up to a second and calls checkLongPress. After 500 ms checkLongPress
 * vibrates and calls onTouchDown on every handler. dispatchKey plays a sound unless a vibration
 * has just happened. dispatchLostFocus clears the press so the next press can fire again.
 */
package app.calc;

import android.os.Vibrator;

public class PressableLabel extends TextLabel {

   /**
    * Maps each key to the Entity whose onTouchDown receives that key when a long press fires.
    */
   public PropertyBag handlers;
   public boolean hapticEnabled;
   public boolean vibrateOnLongPress;
   public long pressStartTime;
   public boolean longPressFired;
   /**
    * Set after a long-press vibration so the next dispatchKey skips its sound once.
    */
   public boolean suppressNextHaptic;

   @Override
   public void reset() {
      super.reset();
      this.handlers = new PropertyBag();
      this.interactive = true;
      this.hapticEnabled = true;
      this.vibrateOnLongPress = true;
      this.pressStartTime = 0L;
      this.longPressFired = false;
      this.suppressNextHaptic = false;
   }

   @Override
   public void dispatchHover(float x, float y) {
      this.pressStartTime = System.currentTimeMillis();
      super.dispatchHover(x, y);
   }

   public PressableLabel withLabel(String label) {
      TextLabel result = super.withText(label);
      // The cast holds because the inherited withText returns this same object.
      return (PressableLabel)result;
   }

   @Override
   public TextLabel withText(String text) {
      TextLabel result = super.withText(text);
      return (TextLabel)result;
   }

   public PressableLabel withHaptic(boolean haptic) {
      this.hapticEnabled = haptic;
      return this;
   }

   @Override
   public void draw() {
      // checkLongPress is only called from draw, so frames are requested for up to 1000 ms after a
      // press; this lets the 500 ms threshold be observed.
      if(this.pressStartTime != 0L && System.currentTimeMillis() - this.pressStartTime < 1000L && !this.longPressFired) {
         RenderView.getDevice().requestRender();
      }

      if(super.needsFlush) {
         RenderView.getDevice().exitApp();
      }

      super.cleanupAnimations();
      if(super.visible) {
         if(super.width == 0.0F || super.height == 0.0F) {
            return;
         }

         super.applyTransform();
         this.checkLongPress();
         if(super.backgroundColor != null) {
            super.drawQuad(super.x, super.y, super.width, super.height, super.backgroundColor.getInt(0), super.backgroundColor.getInt(1), super.backgroundColor.getInt(2), super.backgroundColor.getInt(3));
         }

         if(super.hasImage) {
            super.drawImage(super.x, super.y, super.width, super.height, super.imageFile, super.imageAlpha);
         }

         if(super.measured && super.borderColor != null) {
            super.drawQuad(super.x, super.y, super.width, super.height, super.borderColor.getInt(0), super.borderColor.getInt(1), super.borderColor.getInt(2), super.borderColor.getInt(3));
         }

         // The first visible draw takes the next id from the shared counter and marks the label
         // dirty so its layer gets filled.
         if(this.layerId == -1) {
            this.layerId = ++RenderView.getDevice().labelTextures.lastId;
            this.dirty = true;
         }

         RenderView.getDevice().labelTextures.bind(this.layerId, this.dirty);
         this.drawLabel(super.x, super.y, super.width, super.height, this.text, this.alignment, this.fontName, this.fontSize, this.shrinkToFit, this.colorR, this.colorG, this.colorB, this.colorA);
         // Cleared after drawing, so later binds pass false until a setter marks the label dirty
         // again.
         this.dirty = false;
         this.updateChildren();
         this.drawGlow();
      }

   }

   public void checkLongPress() {
      // Fires once per press, because longPressFired stays true until dispatchLostFocus clears it.
      // A press held for 700 ms fires on the first draw after 500 ms have passed.
      if(super.measured && !this.longPressFired && System.currentTimeMillis() - this.pressStartTime > 500L) {
         this.longPressFired = true;
         if(this.vibrateOnLongPress) {
            Vibrator vibrator = (Vibrator)RenderView.getDevice().context.getSystemService("vibrator");
            vibrator.vibrate(50L);
            this.suppressNextHaptic = true;
         }

         ValueList keys = this.handlers.getKeys();

         for(int i = 0; i < keys.size(); ++i) {
            String key = keys.getString(i);
            ((Entity)this.handlers.get(key)).onTouchDown(key);
         }
      }

   }

   @Override
   public void dispatchKey() {
      if(this.hapticEnabled) {
         if(this.suppressNextHaptic) {
            this.suppressNextHaptic = false;
         } else {
            SoundManager soundManager = RenderView.getDevice().sounds;
            // The sound task is posted only when the sound manager reports ready; otherwise the
            // key makes no sound.
            if(soundManager.ready) {
               RenderView device = RenderView.getDevice();
               SoundEffectTask task = new SoundEffectTask(soundManager, device);
               device.post(task);
            }
         }
      }

      super.dispatchKey();
   }

   @Override
   public void dispatchLostFocus() {
      // A zero start time also stops draw from requesting extra frames.
      this.pressStartTime = 0L;
      this.longPressFired = false;
      super.dispatchLostFocus();
   }
}
