/*
 * Builds a menu page that shows a scrollable grid of diagram tiles and opens calculator pages from
 * them. reset places a ScrollIndicator tied to a ScrollLayer into a one-cell grid. A subclass then
 * sets columnCount, calls buildGrid to put a second grid inside the scroll layer, and fills it
 * with tiles from buildDiagramButton. onKey only queues keys in pendingActions. onPendingAction
 * takes an item string that is either the back button or a tile index. Back and open both start
 * paired 200 ms move animations and set the navigator's animating flag so that a second transition
 * does not start over the first.
 */
package app.calc;

import app.util.UiBuilders;
import java.util.Objects;

public class CalcScreen extends MenuItem {

   public ScrollIndicator scrollView;
   public GridLayout gridLayout;
   /**
    * Sets how many cells buildGrid creates in its first size list; set it before calling
    * buildGrid.
    */
   public int columnCount;
   public ScrollLayer scrollContent;


   @Override
   public void reset() {
      super.reset();
      this.title = "-";
      GridLayout grid = UiBuilders.newGrid("0,100", "100", false);
      grid.setGridColor(0, 255, 0, 255);
      grid.buildCells();
      ScrollLayer panel = new ScrollLayer();
      panel.setBackColor(145, 145, 145, 255);
      panel.setEdgeColor(145, 145, 145, 255);
      panel.canScrollY = true;
      panel.canScrollX = false;
      panel.heightPercent = 1.0F;
      panel.widthPercent = 1.0F;
      panel.autoSize2 = true;
      panel.pagingY = true;
      panel.pagingX = true;
      panel.fadeY = true;
      this.scrollContent = panel;
      panel.pressed = false;
      ScrollIndicator scroll = new ScrollIndicator();
      this.scrollView = scroll;
      scroll.scroll = this.scrollContent;
      grid.setCellWidget(0, 1, scroll);
      this.addChild("Grid", grid);
   }

   /**
    * Performs back navigation and always returns true. It acts only when exactly two pages are on
    * the owner's stack and a calculator is open with no animation running. It then shows the home
    * page and either closes the sub-menu at once, when PageAnimations is 0, or slides the pages.
    * Afterwards, with one chance in four and when IsPurchased is not "true", it asks for a banner
    * ad on the UI thread.
    */
   @Override
   public boolean isAnimating() {
      if(this.owner.pages.size() == 2) {
         PageNavigator2 nav = this.getActiveScreen();
         if(nav.isCalculatorOpen() && !nav.animating) {
            // Index 0 of the page manager's stack is cast to CalcHomeScreen, so that page type
            // must sit at the bottom of the stack.
            CalcHomeScreen homePage = (CalcHomeScreen)PageNavigator2.getPageManager().pages.getObject(0);
            homePage.setVisible(true);
            PageNavigator2.getMainScreen().statusPanel.getClass();
            if(CalcUtil.getIntSetting("PageAnimations") == 0) {
               nav.closeSubMenu();
            } else {
               RenderView.getDevice().viewport.overlay.draw();
               // The slide distance is one full screen width, so each page moves completely on or
               // off screen.
               float distance = RenderView.getDevice().metrics.width * 1.0F;
               Entity previousPage = (Entity)PageNavigator2.getPageManager().pages.getObject(PageNavigator2.getPageManager().pages.size() - 2);
               // The two 200 ms moves let the previous page slide back in as this page slides out
               // by distance.
               previousPage.addDoubleAnimation("move", -distance, 0.0F, 0.0F, 0.0F, 200, "decelerate");
               this.addDoubleAnimation("move", 0.0F, 0.0F, distance, 0.0F, 200, "decelerate").objects.values.put("CloseSubMenuAnimationEnded", nav);
               // Keeps this page drawn beneath previousPage during the slide.
               this.zOrder = previousPage.zOrder - 1;
               this.markDirty();
               nav.animating = true;
            }
         }
      }

      MainScreen mainScreen = PageNavigator2.getMainScreen();
      mainScreen.getClass();
      if(CalcUtil.randomInt(4) == 0 && !CalcUtil.readFlag("IsPurchased")) {
         AdBannerHolder banner = mainScreen.controller.bannerAd;
         if(banner != null) {
            banner.app.runOnUiThread(new AdRequestTask(banner, banner));
         }
      }

      return true;
   }

   /**
    * Routes a queued item. "BackButton" goes to isAnimating. Any other string is read as a tile
    * key, for example "3" opens item 3 of subPages.
    */
   @Override
   public void onPendingAction(String item) {
      if(item.equals("BackButton")) {
         this.isAnimating();
      } else {
         // Any other item is taken as an index into subPages. The range check drops keys outside
         // it.
         int selection = StringUtil.parseIntOrZero(item);
         if(selection > -1 && selection < this.subPages.size()) {
            // Assumes every child in subPages is a CalculatorScreen.
            CalculatorScreen calculator = (CalculatorScreen)this.subPages.getObject(selection);
            calculator.resetAll();
            PageNavigator2 nav = this.getActiveScreen();
            Objects.requireNonNull(nav);
            // The slide runs only when the current page is not already a calculator, so a second
            // selection does not animate again; the chosen calculator is still reset.
            if(!(PageNavigator2.getPageManager().currentPage instanceof CalculatorScreen)) {
               Entity currentPage = PageNavigator2.getPageManager().currentPage;
               PageNavigator pageManager = PageNavigator2.getPageManager();
               Entity prevPage = pageManager.currentPage;
               pageManager.showPage(calculator);
               // The old page stays visible so that both pages are drawn while they slide.
               prevPage.setVisible(true);
               String status = UiBuilders.concat("Construction Calc Pro", " - ", calculator.title);
               PageNavigator2.getMainScreen().showStatusMessage(status);
               RenderView.getDevice().viewport.overlay.draw();
               float distance = RenderView.getDevice().metrics.width * 1.0F;
               // With animations off the distance is 0, so the same move calls and the
               // OpenCalculatorAnimationEnded entry are still set up, but with no movement.
               if(CalcUtil.getIntSetting("PageAnimations") == 0) {
                  distance = 0.0F;
               }

               // The current page moves left by a full width while the calculator comes in from
               // the right. On a screen 1080 px wide, the calculator moves from x 1080 to 0.
               currentPage.addDoubleAnimation("move", 0.0F, 0.0F, -distance, 0.0F, 200, "decelerate");
               calculator.addDoubleAnimation("move", distance, 0.0F, 0.0F, 0.0F, 200, "decelerate").objects.values.put("OpenCalculatorAnimationEnded", nav);
               nav.animating = true;
            }

            calculator.resetAll();
         }
      }

   }

   /**
    * Only queues the key in pendingActions; nothing is handled here.
    */
   @Override
   public void onKey(String key) {
      this.pendingActions.items.add(key);
   }

   /**
    * Needs reset to have run first, because it uses scrollContent and scrollView. The first size
    * list has columnCount entries, each four row heights. For example, columnCount 5 with a row
    * height of 10 gives "40.0,40.0,40.0,40.0,40.0". The second list splits into two halves.
    */
   public void buildGrid() {
      GridLayout grid = UiBuilders.newGrid(CalcUtil.repeatList(4.0F * CalcUtil.getRowHeight(), this.columnCount), "50,50", false);
      grid.setGridColor(0, 255, 0, 255);
      grid.buildCells();
      this.gridLayout = grid;
      this.gridLayout.setBackgroundColor(0, 0, 0, 255);
      // The grid goes into the scroll layer, and the layer goes into the indicator that reset
      // placed in the outer grid.
      this.scrollContent.addChild("Grid", this.gridLayout);
      this.scrollView.addChild("Scrollable", this.scrollContent);
      this.setBackgroundColor(0, 0, 0, 255);
   }

   /**
    * Builds one tile: a diagram image drawn over a dark background label, with a white border,
    * beside a title strip. All three labels get key and parent through addKeyChild. Each title
    * line is padded with a space on both sides. The diagram name is also appended to options.
    * Returns the outer ShadowPanel.
    */
   public Entity buildDiagramButton(String diagram, String title, String key, Entity parent) {
      // Only the first two lines of the title are used; any further lines are dropped.
      String[] lines = title.split("\n");
      lines[0] = UiBuilders.appendAndBuild(UiBuilders.newBuilder(" "), lines[0], " ");
      if(lines.length > 1) {
         lines[1] = UiBuilders.appendAndBuild(UiBuilders.newBuilder(" "), lines[1], " ");
      }

      // Index 0 gets 75 parts for the diagram and index 2 gets 25 for the title, with zero-size
      // cells between them.
      GridLayout grid = UiBuilders.newGrid("75,0,25,0", "100", false);
      grid.setGridColor(0, 255, 0, 255);
      grid.buildCells();
      Entity panel = new Entity();
      PressableLabel label = UiBuilders.newLabel(true);
      label.vibrateOnLongPress = false;
      label = label.withLabel("");
      label.withFontSize(8.5F);
      label.fontName = "Roboto-Regular.otf";
      label.dirty = true;
      label.alignment = "center";
      label.dirty = true;
      label.withShrinkToFit(true);
      label.withColor(255, 255, 255, 255);
      label.addKeyChild(key, parent);
      label.imageFile = "simplecalc_background_black.png";
      label.hasImage = true;
      label.setGlowColor(70, 70, 70, 255);
      label.setTintColor(10, 10, 10, 255);
      label.glowRadius = 0.0F;
      GridLayout diagramGrid = UiBuilders.newGrid("20,60,20", "10,80,10", false);
      diagramGrid.setGridColor(0, 255, 0, 255);
      diagramGrid.buildCells();
      Entity diagramLabel = new Entity();
      diagramLabel.imageFile = diagram;
      diagramLabel.hasImage = true;
      FitLayout fit = new FitLayout();
      fit.withAspectRatio(1.8865248F);
      fit.addChild("Diagram", diagramLabel);
      PressableLabel firstLineLabel = UiBuilders.newLabel(true);
      firstLineLabel.vibrateOnLongPress = false;
      firstLineLabel = firstLineLabel.withLabel(lines[0]);
      firstLineLabel.withFontSize(8.5F);
      firstLineLabel.fontName = "Roboto-Regular.otf";
      firstLineLabel.dirty = true;
      firstLineLabel.alignment = "center";
      firstLineLabel.dirty = true;
      firstLineLabel.withShrinkToFit(true);
      firstLineLabel.withColor(255, 255, 255, 255);
      firstLineLabel.addKeyChild(key, parent);
      PressableLabel secondLineLabel = new PressableLabel();
      secondLineLabel.withHaptic(true);
      secondLineLabel.vibrateOnLongPress = false;
      secondLineLabel = secondLineLabel.withLabel("");
      secondLineLabel.withFontSize(8.5F);
      secondLineLabel.fontName = "Roboto-Regular.otf";
      secondLineLabel.dirty = true;
      secondLineLabel.alignment = "center";
      secondLineLabel.dirty = true;
      secondLineLabel.withShrinkToFit(true);
      secondLineLabel.withColor(255, 255, 255, 255);
      secondLineLabel.addKeyChild(key, parent);
      // With two lines, the first sits at the bottom of its cell and the second at the top, so the
      // pair meets in the middle.
      if(lines.length > 1) {
         secondLineLabel.withLabel(lines[1]);
         firstLineLabel.alignment = "bottomcenter";
         firstLineLabel.dirty = true;
         secondLineLabel.alignment = "topcenter";
         secondLineLabel.dirty = true;
      }

      // Two lines get two 44-part cells. One line gets a single 76-part cell, and cell 3 has size
      // 0, so the empty second label takes no space.
      GridLayout titleGrid = UiBuilders.newGrid(lines.length > 1?"6,44,0,44,6":"12,76,0,0,12", "100", false);
      titleGrid.setGridColor(20, 20, 20, 255);
      titleGrid.buildCells();
      titleGrid.setCellWidget(0, 1, firstLineLabel);
      titleGrid.setCellWidget(0, 3, secondLineLabel);
      titleGrid.imageFile = "simplecalc_background_black.png";
      titleGrid.hasImage = false;
      ShadowPanel titlePanel = new ShadowPanel();
      titlePanel.pressed = true;
      titlePanel.setColorAndShadow(20, 20, 20, 255);
      titlePanel.addChild("Grid", titleGrid);
      ButtonWidget border = new ButtonWidget();
      border.addButton(label, false);
      border.addButton(firstLineLabel, false);
      border.pressTimer = 20;
      border.hidden = false;
      border.setBorderColor(255, 255, 255, border.fadeAlpha);
      panel.addChild("Button", label);
      panel.addChild("DiagramGrid", diagramGrid);
      panel.addChild("ButtonBorder", border);
      // Stacking order: background label 1, diagram 2, border 3 on top.
      label.zOrder = 1;
      label.markDirty();
      diagramGrid.zOrder = 2;
      diagramGrid.markDirty();
      border.zOrder = 3;
      border.markDirty();
      diagramGrid.setCellWidget(1, 1, fit);
      grid.setCellWidget(0, 0, panel);
      grid.setCellWidget(0, 2, titlePanel);
      ShadowPanel gridPanel = new ShadowPanel();
      gridPanel.pressed = true;
      gridPanel.setColorAndShadow(50, 50, 50, 0);
      gridPanel.addChild("Grid", grid);
      // Each call appends, so building the same tile twice adds its diagram to options twice.
      this.options.items.add(diagram);
      return gridPanel;
   }

   /**
    * scrollContent is null until reset runs, hence the check.
    */
   @Override
   public void onLayoutChanged() {
      ScrollLayer content = this.scrollContent;
      if(content != null) {
         content.resetPulse();
      }

   }
}
