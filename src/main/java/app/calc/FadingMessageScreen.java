/*
 * Shows a centred text message over a grid, fades it in, then after about three seconds fades it
 * out and hides it. showMessage sets the text, shows the panels and stores a deadline in
 * fadeTimer; draw checks that deadline on each call and starts the fade out, which clears the
 * timer. onHoverEnter, on a FadeOutFinished event, hides everything unless a newer message has set
 * a timer meanwhile.
 */
package app.calc;

import app.util.UiBuilders;

public class FadingMessageScreen extends Entity
{
	public TextLabel messagePanel;
	public ShadowPanel messageBorder;
	public GridLayout grid;
	public ElapsedTimer fadeTimer;
	public boolean fadingOut;
	public int fadeDuration;
	
	@Override
	public void reset(){
		super.reset();
		
		GridLayout gl = UiBuilders.createGrid(("" + 10.0f + "," + 7.0f + "," + 83.0f), "5, 90, 5", false);
		gl.setGridColor(0,255,0,255);
		gl.buildCells();
		this.grid = gl;
		
		TextLabel label = new TextLabel();
		label.withText("Please enter required values");
		label.withFontSize(8.0f);
		label.fontName = "Roboto-Regular.otf";
		label.dirty = true;
		label.alignment = "centercenter";
		label.dirty = true;
		label.withShrinkToFit(true);
		label.withColor(255,255,255,255);
		label.setBackgroundColor(30,30,30,200);
		this.messagePanel = label;
		
		ShadowPanel sp = new ShadowPanel();
		sp.pressed = true;
		sp.setColorAndShadow(255,255,255,200);
		this.messageBorder = sp;
		this.messagePanel.addChild("MessageBorder", sp);
		gl.setCellWidget(1, 1, this.messagePanel);
		this.addChild("Grid", gl);
		
		// Starts hidden with no timer; only showMessage makes it visible.
		this.setVisible(false);
		
		this.fadeTimer = null;
		this.fadingOut = false;
	}
	
	@Override
	public void onHoverEnter(String event){
		if (event.equals("FadeOutFinished")){
			this.fadingOut = false;
			// A message shown during the fade out has its own timer and stays.
			if (this.fadeTimer != null) return;
			this.messagePanel.setVisible(false);
			this.messageBorder.setVisible(false);
			this.setVisible(false);
		}
	}
	
	public void startFadeOut(int time){
		// Returns early when hidden or already fading, and clearing fadeTimer below stops draw
		// from calling again, so one deadline starts one fade out.
		if (this.visible == false){ return; } // not shown
		if (this.fadingOut){ return; } // fade out already running
		// start fade out anim
		this.fadingOut = true;
		ScaleModifier anim = this.messagePanel.addFloatAnimation("fadeOut1", 255.0f, 0.0f, time, "linear");
		// This entity is stored in the animation under the FadeOutFinished key, the same name
		// onHoverEnter checks for.
		anim.objects.values.put("FadeOutFinished", this);
		this.fadeTimer = null;
	}
	
	public void showMessage(String message){
		this.messagePanel.withText(message);
		this.messagePanel.setVisible(true);
		this.messageBorder.setVisible(true);
		this.setVisible(true);
		
		// start fade in anim
		this.messagePanel.addFloatAnimation("fadeIn1", 0.0f, 255.0f, 300, "linear");
		ElapsedTimer et = new ElapsedTimer();
		// elapsedMs holds an absolute clock time 3000 ms ahead, not a duration; a second call
		// replaces the deadline.
		et.elapsedMs = System.currentTimeMillis() + 3000;
		this.fadeTimer = et;
	}
	
	@Override
	public void draw(){
		ElapsedTimer fTimer = this.fadeTimer;
		if (fTimer != null){
			// The fade out lasts 300 ms, the same as the fade in.
			if (System.currentTimeMillis() >= fTimer.elapsedMs){
				// time to start fading out
				this.startFadeOut(300);
			}
		}
		
		super.draw();
	}
}
