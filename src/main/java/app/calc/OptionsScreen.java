package app.calc;

public class OptionsScreen extends MenuItem{
	
	public CalculatorScreen backTarget;
	public SceneNode selection;
    public boolean backVisible;
	
	@Override
	public void onClick(String command, float x, float y){
		
        // Return back to the menu
		if(command.equals("InvisibleBackButton") && backTarget != null){
			// Back to the calculator
			backTarget.getActiveScreen().showScreen(backTarget.overlay, backTarget.skin);
		}

	}

    @Override
    public boolean onBack(){
        if(backTarget != null){
            // Back to the calculator
            backTarget.getActiveScreen().showScreen(backTarget.overlay, backTarget.skin);
        }

        // Always reports back as handled, even with no backTarget.
        return true;

    }

	@Override
	public void reset(){
		
		super.reset();

        backVisible = false;

        backTarget = null;

	}

}
