/*
 * Owns a SoundPool of up to 50 music-stream sounds and a MediaPlayer, tying them to the page
 * lifecycle: pause and resume auto-pause and auto-resume the pool, release frees both, and reset
 * marks the manager ready.
 */
package app.calc;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager extends BasePage {
	public boolean ready;
	public SoundPool soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
	public MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	public void reset() {
		super.reset();
		new PropertyBag();
		new PropertyBag();
		new PropertyBag();
		ready = true;
	}

	@Override
	public void release() {
		soundPool.release();
		mediaPlayer.release();
	}

	@Override
	public void pause() {
		soundPool.autoPause();
	}

	@Override
	public void resume() {
		soundPool.autoResume();
	}
}
