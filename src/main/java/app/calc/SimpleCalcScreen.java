/*
 * Builds an indicator panel as a 3-column, 9-row grid. Three bullet images sit above a title label
 * and three sit below it, showing how many items lie before and after the carousel's selection. On
 * drag, the carousel's selected index is read, and when it changes, updateBullets sets the label
 * to that item's title and shows up to three bullets on each side. reset does not create carousel
 * or titles, so both must be assigned before onDrag or updateBullets runs.
 */
package app.calc;

public class SimpleCalcScreen extends Entity {
   public CarouselScroller carousel;
   public int selectedIndex;

   public TextLabel countLabel;
   public ValueList titles;

   public Entity bulletOne;
   public Entity bulletTwo;
   public Entity bulletThree;

   public Entity bulletFour;
   public Entity bulletFive;
   public Entity bulletSix;

   @Override
   public void reset() {
      super.reset();

      bulletOne = new Entity();
      bulletOne.imageFile = "simplecalc_bullet.png";
      bulletOne.hasImage = true;
      bulletTwo = new Entity();
      bulletTwo.imageFile = "simplecalc_bullet.png";
      bulletTwo.hasImage = true;
      bulletThree = new Entity();
      bulletThree.imageFile = "simplecalc_bullet.png";
      bulletThree.hasImage = true;
      countLabel = new TextLabel();
      countLabel.withText("");
      countLabel.withFontSize(7.0f);
      countLabel.fontName = "Roboto-Regular.otf";
      countLabel.dirty = true;
      countLabel.alignment = "center";
      countLabel.dirty = true;
      countLabel.withShrinkToFit(true);
      countLabel.withColor(200, 200, 200, 255);
      bulletFour = new Entity();
      bulletFour.imageFile = "simplecalc_bullet.png";
      bulletFour.hasImage = true;
      bulletFive = new Entity();
      bulletFive.imageFile = "simplecalc_bullet.png";
      bulletFive.hasImage = true;
      bulletSix = new Entity();
      bulletSix.imageFile = "simplecalc_bullet.png";
      bulletSix.hasImage = true;

      // Each bullet gets its own square FitLayout, centered and fitted within its cell so that it
      // keeps a 1:1 shape.
      FitLayout bulletContainer = new FitLayout();
      bulletContainer.withAspectRatio(1.0f);
      bulletContainer.anchor = "center";
      bulletContainer.fitMode = "within";
      bulletContainer.addChild("Bullet", bulletOne);
      var otherContainer = new FitLayout();
      otherContainer.withAspectRatio(1.0f);
      otherContainer.anchor = "center";
      otherContainer.fitMode = "within";
      otherContainer.addChild("Bullet", bulletTwo);
      var lastContainer = new FitLayout();
      lastContainer.withAspectRatio(1.0f);
      lastContainer.anchor = "center";
      lastContainer.fitMode = "within";
      lastContainer.addChild("Bullet", bulletThree);

      var topBulletContainer = new FitLayout();
      topBulletContainer.withAspectRatio(1.0f);
      topBulletContainer.anchor = "center";
      topBulletContainer.fitMode = "within";
      topBulletContainer.addChild("Bullet", bulletFour);

      var middleBulletContainer = new FitLayout();
      middleBulletContainer.withAspectRatio(1.0f);
      middleBulletContainer.anchor = "center";
      middleBulletContainer.fitMode = "within";
      middleBulletContainer.addChild("Bullet", bulletFive);

      var bottomBulletContainer = new FitLayout();
      bottomBulletContainer.withAspectRatio(1.0f);
      bottomBulletContainer.anchor = "center";
      bottomBulletContainer.fitMode = "within";
      bottomBulletContainer.addChild("Bullet", bulletSix);

      GridLayout grid = new GridLayout();
      // The wider middle column (40 of 100) holds the bullets.
      grid.setColumnWidths("30,40,30");
      String rowHeights;
      float screenDiagonal = ScreenMetrics.getScreenDiagonal();
      // The row heights depend on the screen diagonal: above 228 the middle row is 74, above 178
      // it is 66, otherwise 58. Each set sums to 100, so smaller screens get taller bullet rows.
      if (screenDiagonal > 228.0f) {
         rowHeights = "4, 3, 3, 3, 74, 3, 3, 3, 4";
      } else if (screenDiagonal > 178.0f) {
         rowHeights = "5, 4, 4, 4, 66, 4, 4, 4, 5";
      } else {
         rowHeights = "6, 5, 5, 5, 58, 5, 5, 5, 6";
      }
      grid.setRowHeights(rowHeights);
      grid.setCellsVisible(false);
      grid.setGridColor(0, 255, 0, 255);
      grid.buildCells();

      grid.imageFile = "simplecalc_background_black.png";
      grid.hasImage = true;
      // Rows 1–3 hold the before-bullets, row 4 holds the title label, and rows 5–7 hold the
      // after-bullets. Rows 0 and 8 stay empty.
      grid.setCellWidget(1, 1, bulletContainer);
      grid.setCellWidget(2, 1, otherContainer);
      grid.setCellWidget(3, 1, lastContainer);

      grid.setCellWidget(4, 0, countLabel);
      grid.addSpan(4, 0, 1, 3);
      grid.setCellWidget(5, 1, topBulletContainer);
      grid.setCellWidget(6, 1, middleBulletContainer);
      grid.setCellWidget(7, 1, bottomBulletContainer);

      addChild("Grid", grid);
   }

   @Override
   public void onDrag(String inputID, float offsetX, float offsetY) {
      // The bullets are rebuilt only when the index actually changes, not on every drag event.
      carousel.updateSelectedIndex();
      var nextIndex = carousel.selectedIndex;
      if (nextIndex != selectedIndex) {
         selectedIndex = nextIndex;
         updateBullets();
      }
   }

   /**
    * Example: with 10 items and selectedIndex 8, bullets one to three show. lastIndex is 9, and 9 - 8 = 1,
    * so only bulletSix shows below.
    */
   public void updateBullets() {
      countLabel.withText(titles.getString(selectedIndex));
      var itemCount = titles.size();
      // All six bullets are hidden first, so only the ones whose conditions hold below end up
      // visible.
      bulletOne.setVisible(false);
      bulletTwo.setVisible(false);
      bulletThree.setVisible(false);
      bulletFour.setVisible(false);
      bulletFive.setVisible(false);
      bulletSix.setVisible(false);
      // The before-bullets fill from the top row down: bulletOne shows with at least one earlier
      // item, bulletThree with three or more.
      if (selectedIndex > 0) {
         bulletOne.setVisible(true);
      }
      if (selectedIndex > 1) {
         bulletTwo.setVisible(true);
      }
      if (selectedIndex > 2) {
         bulletThree.setVisible(true);
      }

      // lastIndex - selectedIndex counts the items after the selection. The
      // after-bullets fill from the bottom row upward.
      int lastIndex = itemCount - 1;
      // Example: a single item at index 0 gives lastIndex − selectedIndex = 0, so no bullets show.
      if (lastIndex - selectedIndex > 0) {
         bulletSix.setVisible(true);
      }
      if (lastIndex - selectedIndex > 1) {
         bulletFive.setVisible(true);
      }
      if (lastIndex - selectedIndex > 2) {
         bulletFour.setVisible(true);
      }

   }
}
