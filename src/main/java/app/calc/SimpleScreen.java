/*
 * Screen type that adds nothing to BasePage; reset simply calls the base version.
 */
package app.calc;

public class SimpleScreen extends BasePage
{
  public void reset(){ super.reset(); }
}
