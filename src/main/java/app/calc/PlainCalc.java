/*
 * A page that adds nothing to BasePage; reset just calls the superclass.
 */
package app.calc;

public class PlainCalc extends BasePage
{
	@Override
	public void reset(){
		super.reset();
	}
}
