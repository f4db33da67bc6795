/*
 * onShow only calls the BasePage version, so showing behaves as inherited.
 */
package app.calc;

public class DefaultPage extends BasePage {
  @Override
  public void onShow() {
    super.onShow();
  }
}
