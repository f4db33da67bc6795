package app.calc;

import android.view.SoundEffectConstants;

/**
 * Plays the click sound effect when run; the SoundManager argument is not kept.
 */
public class SoundEffectTask implements Runnable {
    public final RenderView view;

    public SoundEffectTask(SoundManager soundManager, RenderView renderView) {
        this.view = renderView;
    }

    @Override
    public void run() {
        this.view.setSoundEffectsEnabled(true);
        this.view.playSoundEffect(SoundEffectConstants.CLICK);
    }
}
