package app.calc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

public class TextureCache extends BasePage {
  public int atlasWidth;
  public Canvas canvas;
  public Bitmap canvasBitmap;
  public float[] advances;
  public float lineSpacing;
  public float glyphWidth;
  public float glyphHeight;
  public float baseline;
  public float ascent;
  public String[] labels;
  public HashMap<String, Typeface> fontCache;
  public HashMap<String, Bitmap> bitmapCache;
  public HashMap<Integer, float[]> textureCoords;
  public HashMap<Integer, Integer> textureIds;
  public Paint paint;
  public int currentTexture;
  public int lineCount;
  public int pageCount;
  public int cursorX;
  public int cursorY;

  @Override // app.calc.BasePage
  public void release() {
    // Keys are copied to an array first. Every stored GL texture name is then deleted before the
    // map is emptied.
    Object[] all = this.textureIds.keySet().toArray();
    for (int i = 0; i < all.length; i++) {
      app.gl.glDeleteTextures(
          1,
          new int[] { this.textureIds.get((Integer) all[i]).intValue() },
          0);
    }
    this.textureIds.clear();
  }

  @Override
  public void reset() {
    super.reset();
    new PropertyBag();
    new PropertyBag();
    new PropertyBag();

    // Fresh maps are made on each reset, so nothing cached earlier survives it.
    this.fontCache = new HashMap<>();
    this.textureIds = new HashMap<>();
    this.textureCoords = new HashMap<>();
    this.bitmapCache = new HashMap<>();
    this.atlasWidth = 0;
    this.currentTexture = 0;
    this.paint = null;
    this.labels = null;
    this.lineCount = 0;
    this.lineSpacing = 0f;
    this.glyphWidth = 0f;
    this.glyphHeight = 0f;
    this.advances = null;
    this.cursorX = 0;
    this.cursorY = 0;
    this.canvasBitmap = null;
    this.canvas = null;
    this.pageCount = 0;
  }

  /**
   * Returns the smallest power of two not below value, kept between 2 and 8192. For example, 300
   * gives 512, zero or negative gives 2, and anything above 4096 gives 8192 even when larger.
   */
  public int roundUpToPowerOfTwo(int value) {
    if (value <= 2) {
      return 2;
    }
    if ((value > 2) && (value <= 4)) {
      return 4;
    }
    if ((value > 4) && (value <= 8)) {
      return 8;
    }
    if ((value > 8) && (value <= 16)) {
      return 16;
    }
    if ((value > 16) && (value <= 32)) {
      return 32;
    }
    if ((value > 32) && (value <= 64)) {
      return 64;
    }
    if ((value > 64) && (value <= 128)) {
      return 128;
    }
    if ((value > 128) && (value <= 256)) {
      return 256;
    }
    if ((value > 256) && (value <= 512)) {
      return 512;
    }
    if ((value > 512) && (value <= 1024)) {
      return 1024;
    }
    if ((value > 1024) && (value <= 2048)) {
      return 2048;
    }
    if ((value > 2048) && (value <= 4096)) {
      return 4096;
    }
    return 8192;
  }

  public void releaseTexture(int textureId, boolean needsRelease) {
    // currentTexture is updated even when nothing is released.
    currentTexture = textureId;
    if (!needsRelease) {
      return;
    }
    if (textureIds.containsKey(textureId)) {
      app.gl.glDeleteTextures(
          1,
          new int[] { textureIds.get(textureId).intValue() },
          0);
    }
    // Removing an absent key does nothing, so both maps drop textureId whether or not a GL name
    // was stored.
    textureIds.remove(textureId);
    textureCoords.remove(textureId);
  }
}
