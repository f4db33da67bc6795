/*
 * Tracks GL texture names by integer key in textureIds, alongside per-key rectangles, typefaces,
 * bitmaps and text-layout fields. release deletes every texture in textureIds through app.gl and
 * empties the map. bind stores the key in key and, when asked, deletes that key's texture and
 * drops its id and rectangle entries. textureSize rounds a size up to a power of two.
 */
package app.calc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

public class TextureCache extends BasePage {
  public int lastId;
  public Canvas canvas;
  public Bitmap bitmap;
  public float[] lineWidths;
  public float leading;
  public float maxLineWidth;
  public float lineHeight;
  public float baseline;
  public float totalHeight;
  public String[] lines;
  public HashMap<String, Typeface> typefaces;
  public HashMap<String, Bitmap> bitmaps;
  public HashMap<Integer, float[]> textureRects;
  public HashMap<Integer, Integer> textureIds;
  public Paint paint;
  public int key;
  public int lineCount;
  public int textureId;
  public int textureWidth;
  public int textureHeight;

  @Override // app.calc.BasePage
  public void release() {
    // The keys are copied to an array first, and each texture is deleted with its own one-name
    // call.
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

    this.typefaces = new HashMap<>();
    this.textureIds = new HashMap<>();
    this.textureRects = new HashMap<>();
    this.bitmaps = new HashMap<>();
    this.lastId = 0;
    this.key = 0;
    this.paint = null;
    this.lines = null;
    this.lineCount = 0;
    this.leading = 0f;
    this.maxLineWidth = 0f;
    this.lineHeight = 0f;
    this.lineWidths = null;
    this.textureWidth = 0;
    this.textureHeight = 0;
    this.bitmap = null;
    this.canvas = null;
    this.textureId = 0;
  }

  /**
   * Returns the smallest power of two at least value, from 2 to 8192: 0 or below gives 2, 100
   * gives 128, and 4096 stays 4096. Anything above 4096 gives 8192, even 10000.
   */
  public int textureSize(int value) {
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

  public void bind(int textureId, boolean needsRelease) {
    // key is updated even when nothing is released.
    key = textureId;
    if (!needsRelease) {
      return;
    }
    // Checked first because get returns null for an absent key, and intValue would then throw.
    if (textureIds.containsKey(textureId)) {
      app.gl.glDeleteTextures(
          1,
          new int[] { textureIds.get(textureId).intValue() },
          0);
    }
    // Both removals do nothing for a key with no entry.
    textureIds.remove(textureId);
    textureRects.remove(textureId);
  }
}
