/*
 * Caches OpenGL texture names by asset filename. loadTexture returns a cached name, or on a miss
 * decodes the asset as ARGB_8888, uploads it with linear filtering and stores the new name.
 * deleteTextures and release free names through glDeleteTextures and drop them from the map.
 */
package app.calc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureCache2 extends BasePage {
	public HashMap<String, Integer> textureIds = new HashMap<String, Integer>();

	public int loadTexture(String filename) {
		// A repeated filename returns the same texture name without decoding the asset again.
		if (textureIds.containsKey(filename)) {
			return textureIds.get(filename);
		}
		Bitmap bmp = null;
		InputStream is;
		BitmapFactory.Options options;
		try {
			is = app.context.getAssets().open(filename);
			options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bmp = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
		}
		int[] textureId = new int[1];
		app.gl.glGenTextures(1, textureId, 0);
		int posx = textureId[0];
		app.gl.glBindTexture(GL10.GL_TEXTURE_2D, posx);
		app.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		app.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		textureIds.put(filename, posx);
		// texImage2D has copied the pixels into GL, so the bitmap memory is released right after
		// the upload.
		bmp.recycle();
		return this.textureIds.get(filename).intValue();
	}

	public void deleteTextures(String[] filelist) {
		for (int i = 0; i < filelist.length; i++) {
			// Filenames not in the map are skipped.
			if (textureIds.containsKey(filelist[i])) {
				int[] temp = new int[1];
				temp[0] = textureIds.get(filelist[i]).intValue();
				app.gl.glDeleteTextures(1, temp, 0);
				textureIds.remove(filelist[i]);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		new PropertyBag();
	}

	@Override
	public void release() {
		Object[] objectArray = textureIds.keySet().toArray();
		int i = 0;
		for (i = 0; i < objectArray.length; i = i + 1) {
			int[] temp = new int[1];
			temp[0] = textureIds.get((String) objectArray[i]).intValue();
			app.gl.glDeleteTextures(1, temp, 0);
		}
		// Every cached name is deleted before the map is cleared, so later loads create new
		// textures.
		textureIds.clear();
	}
}
