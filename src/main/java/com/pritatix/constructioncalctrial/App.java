/*
 * Hosts the calculator's render view as an Android activity and forwards lifecycle, key and
 * configuration events to it. onCreate must run first, because it creates the render view and
 * stacks it under a vertical overlay layout in a full-screen frame. onStart rebuilds the project
 * session and restarts the render subsystems only when four hours have passed since the last
 * rebuild. onDestroy releases those subsystems.
 */
package com.pritatix.constructioncalctrial;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.calc.DefaultPage;
import app.calc.DeferredRender;
import app.calc.ProjectSetup;
import app.calc.RenderTask;
import app.calc.RenderView;
import app.calc.SimpleScreen;

import java.util.Objects;

public class App extends Activity {
   public ProjectSetup session;
   /**
    * When this is true, onPause leaves the render view running.
    */
   public boolean pauseSuppressed = false;

   public RenderView renderView;
   /**
    * This starts at 0, so on a real clock the first onStart always passes the four-hour check and
    * rebuilds.
    */
   public long lastStartMillis = 0L;
   public FrameLayout rootFrame;
   public LinearLayout overlayLayout;

   public void onDestroy() {
      super.onDestroy();
      this.renderView.subsystems.release();
   }

   /**
    * Back is consumed here: a RenderTask for the default page is queued through its app, and
    * returning true stops the default back handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         DefaultPage timerPage = this.renderView.defaultPage;
         timerPage.app.queueEvent(new RenderTask(timerPage, timerPage));
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   /**
    * Menu acts on key release and queues a DeferredRender for the simple screen; other keys go to
    * the default handling.
    */
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_MENU) {
         SimpleScreen page = this.renderView.simpleScreen;
         page.app.queueEvent(new DeferredRender(page, page));
         return true;
      } else {
         return super.onKeyUp(keyCode, event);
      }
   }

   public void onStart() {
      super.onStart();
      long currentTimeMillis = System.currentTimeMillis();
      // 14,400,000 ms is 4 × 60 × 60 × 1000, which is four hours.
      long elapsedDelta = currentTimeMillis - this.lastStartMillis;
      Log.v("PIA", "Elapsed MS: " + elapsedDelta);
      // only rebuild after four hours
      if(elapsedDelta < 14400000) {
         return;
      }

      // The timestamp is taken again after the check, so the next four-hour window runs from this
      // rebuild.
      this.lastStartMillis = System.currentTimeMillis();
      ProjectSetup session = new ProjectSetup();
      this.session = session;
      Objects.requireNonNull(session);
      // The new session's window becomes the device viewport overlay before the subsystems start
      // and a render is requested.
      RenderView.getDevice().viewport.overlay = session.window;
      RenderView view = this.renderView;
      view.subsystems.onStart();
      view.requestRender();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.getWindow().setFormat(PixelFormat.RGBA_8888);
   }

   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      this.renderView.onConfigurationChanged(newConfig);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getWindow().setFormat(PixelFormat.RGBA_8888);
      this.renderView = new RenderView(this);
      this.renderView.setApp(this);
      this.rootFrame = new FrameLayout(this);
      this.rootFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
      this.rootFrame.addView(this.renderView);
      this.overlayLayout = new LinearLayout(this);
      this.overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      this.overlayLayout.setOrientation(LinearLayout.VERTICAL);
      // The overlay is added after the render view, so it draws on top of it. Both fill the frame.
      this.rootFrame.addView(this.overlayLayout);
      this.setContentView(this.rootFrame);
   }

   public void onPause() {
      super.onPause();
      if(!this.pauseSuppressed) {
         this.renderView.onPause();
      }

   }

   public void onResume() {
      super.onResume();
      this.renderView.onResume();
   }
}
