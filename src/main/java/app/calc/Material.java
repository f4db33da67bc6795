/*
 * Holds four RgbaColor lighting terms and a shininess; reset puts a new RgbaColor in each term and
 * sets shininess to 12.8.
 */
package app.calc;

public class Material extends ResettableBase {
  public float shininess;
  public RgbaColor specular;
  public RgbaColor diffuse;
  public RgbaColor ambient;
  public RgbaColor emission;

  @Override
  public void reset() {
    this.ambient = new RgbaColor();
    this.diffuse = new RgbaColor();
    this.specular = new RgbaColor();
    this.emission = new RgbaColor();
    this.shininess = 12.8f;
  }
}
