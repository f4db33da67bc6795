/*
 * Node of a menu tree whose children sit in subPages as MenuItems. The numberpad-page,
 * options-page and owner setters walk that tree, so one call at the root reaches every node.
 * isInteractive() opens a MenuScreen over the current page with fade and slide animations. draw()
 * handles one queued action name per frame through onPendingAction and counts the frames drawn
 * while visible.
 */
package app.calc;

import java.util.ArrayList;

public class MenuItem extends BlankNode {
    public PageNavigator owner;
    public ValueList subPages;
    public int frameCount;
    public LengthInputScreen numberpadPage;
    public OptionsScreen optionsPage;
    public ValueList options;
    public ValueList pendingActions;
    public boolean menuOpen;
    public String title;
    public float spacing;

    @Override
    public boolean isInteractive() {
        // A new MenuScreen is built on every call, even when it ends up not shown; its screenStack
        // is this item's owner.
        MenuScreen menu = new MenuScreen();
        menu.screenStack = owner;
        PageNavigator2 screen = getActiveScreen();

        // Open the menu page unless it is already showing
        if (!(PageNavigator2.getPageManager().currentPage instanceof MenuScreen)) {
            // The current page is captured before showPage(menu) and set visible again after it.
            PageNavigator pageManager = PageNavigator2.getPageManager();
            Entity current = pageManager.currentPage;
            pageManager.showPage(menu);
            current.setVisible(true);
            RenderView.getDevice().viewport.overlay.draw();
            // Both animations use length 200 and the decelerateOld easing. The slide goes from 0
            // to 11% of the device height, which is 110 for a height of 1000.
            menu.addFloatAnimation("fade", 0.0f, 255.0f, 200, "decelerateOld");
            // The slide animation's objects bag stores the active screen under
            // OpenDeviceMenuAnimationEnded, and that screen is then flagged as animating.
            menu.addDoubleAnimation(
                    "move",
                    0.0f,
                    RenderView.getDevice().metrics.height * 0.11f,
                    0.0f,
                    0.0f,
                    200,
                    "decelerateOld"
            ).objects.values.put("OpenDeviceMenuAnimationEnded", screen);
            screen.animating = true;
        }

        // Returns true whether or not the menu was opened.
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        menuOpen = false;
        options = new ValueList();
        title = "-";
        interactive = true;
        focusable = true;
        spacing = 10f;
        subPages = new ValueList();
        frameCount = 0;
        pendingActions = new ValueList();
    }

    /**
     * Builds a new array of the same length; an empty option list gives an empty array.
     */
    public String[] getOptions() {
        String[] result = new String[options.size()];

        for (int i = 0; i < options.size(); i++) {
            result[i] = options.getString(i);
        }

        return result;
    }

    @Override
    public void draw() {
        // Only one action is handled per draw, taken from the end of the list. Actions queued as a
        // then b run b first, then a on the next frame. Each item must be a String.
        if (pendingActions.size() > 0) {
            ArrayList<Object> items = pendingActions.items;
            int index = items.size() - 1;
            onPendingAction((String) items.remove(index));
        }

        if (visible) {
            frameCount++;
        }

        super.draw();
    }

    public void onEnter() {
    }

    public void onPendingAction(String name) {
    }

    public PageNavigator2 getActiveScreen() {
        return PageNavigator2.getFirstPage().navigator;
    }

    public void openMenu() {
        menuOpen = true;
    }

    @Override
    public void onKey(String key) {
        // A key that is not an integer parses as 0.
        int index = StringUtil.parseIntOrZero(key);

        if (index > -1) {
            subPages.size();
        }
    }

    public void onExit() {
    }

    /**
     * Passed down through subPages recursively; every entry must be a MenuItem or the cast
     * throws.
     */
    public void setNumberpadPage(LengthInputScreen numberpadPage) {
        this.numberpadPage = numberpadPage;

        for (int i = 0; i < subPages.size(); i++) {
            MenuItem child = (MenuItem) subPages.getObject(i);
            child.setNumberpadPage(this.numberpadPage);
        }
    }

    /**
     * Recurses like setNumberpadPage, so every entry in subPages must be a MenuItem here as well.
     */
    public void setOptionsPage(OptionsScreen optionsPage) {
        this.optionsPage = optionsPage;

        for (int i = 0; i < subPages.size(); i++) {
            MenuItem child = (MenuItem) subPages.getObject(i);
            child.setOptionsPage(this.optionsPage);
        }
    }

    /**
     * Sets the owner on the whole subPages subtree and returns this for chaining.
     */
    public BlankNode setScreenStack(PageNavigator owner) {
        this.owner = owner;

        for (int i = 0; i < subPages.size(); i++) {
            MenuItem child = (MenuItem) subPages.getObject(i);
            child.setScreenStack(this.owner);
        }

        return this;
    }
}
