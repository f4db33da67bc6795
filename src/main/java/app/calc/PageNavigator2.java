/*
 * Runs animated transitions between pages on the stack held by the PageNavigator stored under
 * "Pages" in the overlay, and the casts assume home at index 0, a menu at 1 and a calculator at 2.
 * slideBack, fadeOutMenu, fadeOutNumberpad and openNumberpad start animations and register a
 * completion key with this object. onHoverEnter takes those keys and finishes the step by hiding
 * covered pages, popping pages with goBack and requesting a redraw. slideBack and fadeOutNumberpad
 * return early while animating is set.
 */
package app.calc;

public class PageNavigator2 extends Entity {
	/**
	 * Cleared by reset, by closeSubMenu and closeCalculator, and by every completion branch except
	 * HideNumberpadAnimationEnded.
	 */
	public boolean animating;
	
	public static PageNavigator getPageManager() {
		// A child under "Pages" of any other type makes this cast throw ClassCastException.
		return (PageNavigator) RenderView.getDevice().viewport.overlay.children.get("Pages");
	}
	
	@Override
	public void reset() {
		super.reset();
		animating = false;
	}
	
	@Override			
	public void onHoverEnter(String key) {
		// The numberpad zoom ends at 200 ms, before the 400 ms calculator fade, so this hides the
		// numberpad while it is still the top page; the pops come later with
		// CloseNumberpadAnimationEnded.
		if (key.equals("HideNumberpadAnimationEnded")) {
			((Entity) getPageManager().pages.getObject(getPageManager().pages.size() - 1)).setVisible(false);
			return;
		}
		if (key.equals("OpenSubMenuAnimationEnded")) {
			animating = false;
			((CalcHomeScreen) getPageManager().pages.getObject(0)).setVisible(false);
			if (getPageManager().pages.size() > 1) {
				MenuItem menu = (MenuItem) getPageManager().pages.getObject(1);
				// Opens the menu at index 1 only once, since openMenu appends its sub pages on
				// every call.
				if (!menu.menuOpen)
					menu.openMenu();
			}
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("OpenCalculatorAnimationEnded")) {
			// Hides the menu at index 1 once the calculator covers it.
			animating = false;
			((CalcScreen) getPageManager().pages.getObject(1)).setVisible(false);
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("OpenNumberpadAnimationEnded")) {
			animating = false;
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("OpenMenuAnimationEnded")) {
			animating = false;
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("OpenDeviceMenuAnimationEnded")) {
			animating = false;
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("CloseSubMenuAnimationEnded")) {
			closeSubMenu();
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("CloseCalculatorAnimationEnded")) {
			closeCalculator();
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("CloseNumberpadAnimationEnded")) {
			RenderView.getDevice().viewport.redrawRequested = true;
			animating = false;
			// openNumberpad pushed both the calculator and the numberpad, so closing pops two
			// pages.
			getPageManager().goBack();
			getPageManager().goBack();
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("CloseMenuAnimationEnded")) {
			RenderView.getDevice().viewport.redrawRequested = true;
			animating = false;
			getPageManager().goBack();
			getPageManager().goBack();
			RenderView.getDevice().viewport.redrawRequested = true;
			return;
		}
		if (key.equals("CloseDeviceMenuAnimationEnded")) {
			RenderView.getDevice().viewport.redrawRequested = true;
			animating = false;
			getPageManager().goBack();
			RenderView.getDevice().viewport.redrawRequested = true;
		}
	}
	
	public void slideBack(CalculatorScreen calculatorPage) {
		// Does nothing unless a CalculatorScreen is current and no transition is running.
		if (!(getPageManager().currentPage instanceof CalculatorScreen)) {
			// not in calculator
			return;
		}
		if (this.animating) return;
		int pageCount = getPageManager().pages.size();
		// Makes the page underneath visible before it slides in: the menu when three pages are
		// stacked, home when two are.
		if (pageCount == 3) {
			// returning to menu
			CalcScreen menuScreen = (CalcScreen) getPageManager().pages.getObject(1);
			menuScreen.setVisible(true);
		}
		if (pageCount == 2) {
			// returning to home
			CalcHomeScreen homeScreen = (CalcHomeScreen) getPageManager().pages.getObject(0);
			homeScreen.setVisible(true);
		}
		// With the PageAnimations setting at 0, the calculator closes at once and no completion
		// key is needed.
		if (CalcUtil.getIntSetting("PageAnimations") == 0) {
			closeCalculator();
			return;
		}
		RenderView.getDevice().viewport.overlay.draw();
		float dx = 1.000000F * RenderView.getDevice().metrics.width;
		Entity previous = (Entity) getPageManager().pages.getObject(getPageManager().pages.size() - 2);
		
		// Over 200 ms, the page underneath animates from −width to 0 while the calculator animates
		// from 0 to width. Only the calculator's animation carries the close key.
		previous.addDoubleAnimation("move", -dx, 0.000000F, 0.000000F, 0.000000F, 200, "decelerate");
		calculatorPage.addDoubleAnimation("move", 0.000000F, 0.000000F, dx, 0.000000F, 200, "decelerate").objects.values.put("CloseCalculatorAnimationEnded", this);
		// keep the closing page drawn beneath the page sliding back in
		calculatorPage.zOrder = previous.zOrder - 1;
		calculatorPage.markDirty();
		
		animating = true;
	}
	
	public void fadeOutMenu(Entity homeScreen, OptionsScreen currentMenu) {
		RenderView.getDevice().viewport.overlay.draw();
		// Over 200 ms, both pages fade from 255 to 0 and the menu zooms from 1 to 0.7; the zoom
		// carries the key whose handler pops two pages.
		homeScreen.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		currentMenu.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		currentMenu.addSingleAnimation("Zoom", 1.000000F, 0.700000F, 200, "accelerateOld").objects.values.put("CloseMenuAnimationEnded", this);
		animating = true;
	}
	
	public void fadeOutNumberpad(Entity calculatorPage, LengthInputScreen numberpadPage) {
		if (getPageManager().currentPage instanceof LengthInputScreen) {
		} else {
			// not in numberpad
			return;
		}
		if (this.animating) return;
		RenderView.getDevice().viewport.overlay.draw();
		// The calculator's 400 ms fade carries the close key, so pages are popped only after the
		// shorter numberpad animations have finished.
		calculatorPage.addFloatAnimation("fade", 255.000000F, 0.000000F, 400, "linear").objects.values.put("CloseNumberpadAnimationEnded", this);
		numberpadPage.addFloatAnimation("fade", 255.000000F, 0.000000F, 200, "linear");
		numberpadPage.addSingleAnimation("Zoom", 1.000000F, 0.500000F, 200, "accelerateOld").objects.values.put("HideNumberpadAnimationEnded", this);
		animating = true;
	}
	
	public void closeSubMenu() {
		RenderView.getDevice().viewport.redrawRequested = true;
		this.animating = false;
		CalcScreen prevOptions;
		// With fewer than two pages, textures come from the options of a newly built CalcScreen
		// rather than index 1.
		if (getPageStack().size() < 2) {
			prevOptions = new CalcScreen();
		} else {
			prevOptions = (CalcScreen) getPageStack().getObject(1);
		}
		RenderView.getDevice().imageTextures.deleteTextures(prevOptions.getOptions());
		if (isCalculatorOpen()) {
			CalcScreen calculatorPage = (CalcScreen) getPageManager().currentPage;
		}
		getPageManager().goBack();
	}
	
	public void openNumberpad(Entity calculatorPage, LengthInputScreen numberpadPage) {
		if (getPageManager().currentPage instanceof LengthInputScreen) {
			// already in numberpad
			return;
		}
		PageNavigator pageManager = getPageManager();
		Entity previous = pageManager.currentPage;
		// After each showPage, the page that was current just before is set visible again, so the
		// caller's page and then the calculator stay drawn beneath the numberpad.
		pageManager.showPage(calculatorPage);
		previous.setVisible(true);
		pageManager = getPageManager();
		previous = pageManager.currentPage;
		pageManager.showPage(numberpadPage);
		previous.setVisible(true);
		RenderView.getDevice().viewport.overlay.draw();
		// Fades both pages in from 0 to 255, the calculator over 400 ms and the numberpad over 200
		// ms with a zoom from 0.9 to 1. The zoom's key only clears animating.
		calculatorPage.addFloatAnimation("fade", 0.000000F, 255.000000F, 400, "linear");
		numberpadPage.addFloatAnimation("fade", 0.000000F, 255.000000F, 200, "accelerateOld");
		numberpadPage.addSingleAnimation("Zoom", 0.900000F, 1.000000F, 200, "decelerateOld").objects.values.put("OpenNumberpadAnimationEnded", this);
		animating = true;
	}
	
	public static CalculatorScreen getThirdPage() {
		// Callers always get a page to read options from, which is a new CalculatorScreen when
		// fewer than three pages are stacked.
		if (getPageStack().size() < 3) {
			return new CalculatorScreen();
		} else {
			return (CalculatorScreen) getPageStack().getObject(2);
		}
	}
	
	public static CalcHomeScreen getFirstPage() {
		return (CalcHomeScreen) getPageStack().getObject(0);
	}
	
	public static ValueList getPageStack() {
		return getPageManager().pages;
	}
	
	public static MainScreen getMainScreen() {
		return (MainScreen) RenderView.getDevice().viewport.overlay;
	}
	
	public void closeCalculator() {
		RenderView.getDevice().viewport.redrawRequested = true;
		this.animating = false;
		// Frees the textures named by the calculator's options before popping it, and resets the
		// main screen's status message.
		RenderView.getDevice().imageTextures.deleteTextures(getThirdPage().getOptions());
		getMainScreen().showStatusMessage("Construction Calc Pro");
		getPageManager().goBack();
	}
	
	public boolean isCalculatorOpen() {
		return getPageManager().currentPage instanceof CalcScreen;
	}
	
}
