package app.calc;

/**
 * Runs page transitions over the "Pages" stack: index 0 is home, 1 the menu, 2 the calculator,
 * with the numberpad on top. Animation end events come back to onHoverEnter by key.
 */
public class PageNavigator2 extends SceneNode {
	/**
	 * True while a transition runs. slideBack and fadeOutNumberpad do nothing until an end handler
	 * clears it.
	 */
	public boolean animating;
	
	public static PageNavigator getPageManager() {
		return (PageNavigator) App2.getDevice().screens.rootScreen.children.nodes.get("Pages");
	}
	
	@Override
	public void reset() {
		super.reset();
		animating = false;
	}
	
	@Override			
	public void onHoverEnter(String key) {
		// Fires after the numberpad's 200 ms zoom. It hides the numberpad before the 400 ms
		// calculator fade ends and pops the pages.
		if (key.equals("HideNumberpadAnimationEnded")) {
			((SceneNode) getPageManager().pages.get(getPageManager().pages.size() - 1)).setVisible(false);
			return;
		}
		// Hides home behind the menu. openMenu runs only once because it appends pages without
		// clearing them.
		if (key.equals("OpenSubMenuAnimationEnded")) {
			animating = false;
			((CalcHomeScreen) getPageManager().pages.get(0)).setVisible(false);
			if (getPageManager().pages.size() > 1) {
				OptionsScreen menu = (OptionsScreen) getPageManager().pages.get(1);
				if (!menu.menuOpen)
					menu.openMenu();
			}
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("OpenCalculatorAnimationEnded")) {
			animating = false;
			((CalcScreen) getPageManager().pages.get(1)).setVisible(false);
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("OpenNumberpadAnimationEnded")) {
			animating = false;
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("OpenMenuAnimationEnded")) {
			animating = false;
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("OpenDeviceMenuAnimationEnded")) {
			animating = false;
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("CloseSubMenuAnimationEnded")) {
			closeSubMenu();
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("CloseCalculatorAnimationEnded")) {
			closeCalculator();
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("CloseNumberpadAnimationEnded")) {
			App2.getDevice().screens.busy = true;
			animating = false;
			// openNumberpad pushes both the calculator and the numberpad, so both are popped here.
			getPageManager().goBack();
			getPageManager().goBack();
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("CloseMenuAnimationEnded")) {
			App2.getDevice().screens.busy = true;
			animating = false;
			// fadeOutMenu fades two pages, so two are popped.
			getPageManager().goBack();
			getPageManager().goBack();
			App2.getDevice().screens.refresh();
			return;
		}
		if (key.equals("CloseDeviceMenuAnimationEnded")) {
			App2.getDevice().screens.busy = true;
			animating = false;
			// Only one page is popped here.
			getPageManager().goBack();
			App2.getDevice().screens.refresh();
		}
	}
	
	public void slideBack(OptionsScreen calculatorPage) {
		// Only a calculator on top can slide back, and not while another transition runs.
		if (!(getPageManager().currentPage instanceof CalculatorScreen)) {
			// not in calculator
			return;
		}
		if (this.animating) return;
		int pageCount = getPageManager().pages.size();
		// Reveals the page underneath before the slide: with three pages it is the menu, with two
		// it is the home screen.
		if (pageCount == 3) {
			// returning to menu
			CalcScreen menuScreen = (CalcScreen) getPageManager().pages.get(1);
			menuScreen.setVisible(true);
		}
		if (pageCount == 2) {
			// returning to home
			CalcHomeScreen homeScreen = (CalcHomeScreen) getPageManager().pages.get(0);
			homeScreen.setVisible(true);
		}
		// With PageAnimations off, the calculator closes at once without sliding.
		if (CalcUtil.getIntSetting("PageAnimations") == 0) {
			closeCalculator();
			return;
		}
		App2.getDevice().screens.rootScreen.draw();
		float dx = 1.000000F * App2.getDevice().bounds.scale;
		SceneNode previous = (SceneNode) getPageManager().pages.get(getPageManager().pages.size() - 2);
		
		// Both slides last 200 ms. The previous page enters from −dx to 0 while the calculator
		// leaves from 0 to dx, and only the calculator's slide carries the end listener.
		previous.addVector2Animation("move", -dx, 0.000000F, 0.000000F, 0.000000F, 200, "decelerate");
		calculatorPage.addVector2Animation("move", 0.000000F, 0.000000F, dx, 0.000000F, 200, "decelerate").listeners.handlers.put("CloseCalculatorAnimationEnded", this);
		// keep the closing page drawn beneath the page sliding back in
		calculatorPage.zOrder = previous.zOrder - 1;
		calculatorPage.markDirty();
		
		animating = true;
	}
	
	public void fadeOutMenu(SceneNode homeScreen, MenuPopup currentMenu) {
		App2.getDevice().screens.rootScreen.draw();
		homeScreen.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		currentMenu.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		currentMenu.addSingleAnimation("Zoom", 1.000000F, 0.700000F, 200, "accelerateOld").listeners.handlers.put("CloseMenuAnimationEnded", this);
		animating = true;
	}
	
	public void fadeOutNumberpad(SceneNode calculatorPage, LengthInputScreen numberpadPage) {
		if (getPageManager().currentPage instanceof LengthInputScreen) {
		} else {
			// not in numberpad
			return;
		}
		if (this.animating) return;
		App2.getDevice().screens.rootScreen.draw();
		// The 400 ms calculator fade drives the pop. The numberpad's own 200 ms end only hides it.
		calculatorPage.addFloatAnimation("fade", 255.000000F, 0.000000F, 400, "linear").listeners.handlers.put("CloseNumberpadAnimationEnded", this);
		numberpadPage.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		numberpadPage.addSingleAnimation("Zoom", 1.000000F, 0.500000F, 200, "accelerateOld").listeners.handlers.put("HideNumberpadAnimationEnded", this);
		animating = true;
	}
	
	public void closeSubMenu() {
		App2.getDevice().screens.busy = true;
		this.animating = false;
		CalcScreen prevOptions;
		// With fewer than two pages, a new CalcScreen supplies the options.
		if (getPageStack().size() < 2) {
			prevOptions = new CalcScreen();
		} else {
			prevOptions = (CalcScreen) getPageStack().get(1);
		}
		App2.getDevice().navigation.setScreen(prevOptions.getOptions());
		if (isCalculatorOpen()) {
			CalcScreen calculatorPage = (CalcScreen) getPageManager().currentPage;
		}
		getPageManager().goBack();
	}
	
	public void openNumberpad(SceneNode calculatorPage, LengthInputScreen numberpadPage) {
		if (getPageManager().currentPage instanceof LengthInputScreen) {
			// already in numberpad
			return;
		}
		PageNavigator pageManager = getPageManager();
		SceneNode previous = pageManager.currentPage;
		// Each showPage leaves the previous page visible, so it stays drawn beneath the pages
		// fading in.
		pageManager.showPage(calculatorPage);
		previous.setVisible(true);
		pageManager = getPageManager();
		previous = pageManager.currentPage;
		pageManager.showPage(numberpadPage);
		previous.setVisible(true);
		App2.getDevice().screens.rootScreen.draw();
		calculatorPage.addFloatAnimation("fade", 0.000000F, 255.000000F, 400, "linear");
		numberpadPage.addFloatAnimation("fade", 0.000000F, 255.000000F, 200, "accelerateOld");
		numberpadPage.addSingleAnimation("Zoom", 0.900000F, 1.000000F, 200, "decelerateOld").listeners.handlers.put("OpenNumberpadAnimationEnded", this);
		animating = true;
	}
	
	public static CalculatorScreen getThirdPage() {
		// Returns a new CalculatorScreen rather than failing when there is no third page.
		if (getPageStack().size() < 3) {
			return new CalculatorScreen();
		} else {
			return (CalculatorScreen) getPageStack().get(2);
		}
	}
	
	public static CalcHomeScreen getFirstPage() {
		return (CalcHomeScreen) getPageStack().get(0);
	}
	
	public static ValueList getPageStack() {
		return getPageManager().pages;
	}
	
	public static MainScreen getMainScreen() {
		return (MainScreen) App2.getDevice().screens.rootScreen;
	}
	
	public void closeCalculator() {
		App2.getDevice().screens.busy = true;
		this.animating = false;
		// The options are taken from the calculator page before goBack runs.
		App2.getDevice().navigation.setScreen(getThirdPage().getOptions());
		getMainScreen().showStatusMessage("Construction Calc Pro");
		getPageManager().goBack();
	}
	
	public boolean isCalculatorOpen() {
		return getPageManager().currentPage instanceof CalcScreen;
	}
	
}
