/*
 * Menu item that, while backTarget is set, asks the calculator's active screen to fade its options
 * page out. This happens on hover over the InvisibleBackButton command and also on every
 * isAnimating call. reset clears the link.
 */
package app.calc;

public class OptionsScreen extends MenuItem{
	
	public CalculatorScreen backTarget;
	public Entity selection;
    public boolean backVisible;
	
	@Override
	public void onHover(String command, float x, float y){
		
        // Return back to the menu
		if(command.equals("InvisibleBackButton") && backTarget != null){
			// Back to the calculator
			backTarget.getActiveScreen().fadeOutMenu(backTarget.overlay, backTarget.optionsPage);
		}

	}

    /**
     * Repeats the fadeOutMenu request on every call while backTarget is non-null, and returns true
     * in every case, including after reset.
     */
    @Override
    public boolean isAnimating(){
        if(backTarget != null){
            // Back to the calculator
            backTarget.getActiveScreen().fadeOutMenu(backTarget.overlay, backTarget.optionsPage);
        }

        return true;

    }

	@Override
	public void reset(){
		
		super.reset();

        backVisible = false;

        backTarget = null;

	}

}
