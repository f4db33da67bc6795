package app.calc;

/**
 * Picker screen with three bullets above a centered count label and three below. They show how
 * many items lie before and after the current selection, at most three each side.
 */
public class SimpleCalcScreen extends Entity {
   public CarouselScroller gameState;
   public int bulletCount;

   public TextLabel countLabel;
   public ValueList labelFormatter;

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
      bulletOne.text = "simplecalc_bullet.png";
      bulletOne.hasText = true;
      bulletTwo = new Entity();
      bulletTwo.text = "simplecalc_bullet.png";
      bulletTwo.hasText = true;
      bulletThree = new Entity();
      bulletThree.text = "simplecalc_bullet.png";
      bulletThree.hasText = true;
      countLabel = new TextLabel();
      countLabel.withText("");
      countLabel.withFontSize(7.0f);
      countLabel.fontName = "Roboto-Regular.otf";
      countLabel.dirty = true;
      countLabel.alignment = "center";
      countLabel.dirty = true;
      countLabel.withBold(true);
      countLabel.withColor(200, 200, 200, 255);
      bulletFour = new Entity();
      bulletFour.text = "simplecalc_bullet.png";
      bulletFour.hasText = true;
      bulletFive = new Entity();
      bulletFive.text = "simplecalc_bullet.png";
      bulletFive.hasText = true;
      bulletSix = new Entity();
      bulletSix.text = "simplecalc_bullet.png";
      bulletSix.hasText = true;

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

      GridLayout grid0 = new GridLayout();
      // The middle column holds the bullets; the label row spans all three columns.
      grid0.setColumnWidths("30,40,30");
      String rowHeights;
      float screenDiagonal = ScreenMetrics.getScreenDiagonal();
      // Larger screens give the label row a bigger share. Each set of nine heights sums to 100,
      // e.g. 4+3+3+3+74+3+3+3+4.
      if (screenDiagonal > 228.0f) {
         rowHeights = "4, 3, 3, 3, 74, 3, 3, 3, 4";
      } else if (screenDiagonal > 178.0f) {
         rowHeights = "5, 4, 4, 4, 66, 4, 4, 4, 5";
      } else {
         rowHeights = "6, 5, 5, 5, 58, 5, 5, 5, 6";
      }
      grid0.setRowHeights(rowHeights);
      grid0.setCellsVisible(false);
      grid0.setGridColor(0, 255, 0, 255);
      grid0.buildCells();

      grid0.text = "simplecalc_background_black.png";
      grid0.hasText = true;
      // Rows 1–3 hold the before-bullets, row 4 the label, and rows 5–7 the after-bullets. Rows 0
      // and 8 stay empty as margins.
      grid0.setCellWidget(1, 1, bulletContainer);
      grid0.setCellWidget(2, 1, otherContainer);
      grid0.setCellWidget(3, 1, lastContainer);

      grid0.setCellWidget(4, 0, countLabel);
      grid0.addSpan(4, 0, 1, 3);
      grid0.setCellWidget(5, 1, topBulletContainer);
      grid0.setCellWidget(6, 1, middleBulletContainer);
      grid0.setCellWidget(7, 1, bottomBulletContainer);

      addChild("Grid", grid0);
   }

   @Override
   public void onDrag(String inputID, float offsetX, float offsetY) {
      // Bullets and label are rebuilt only when the drag lands on a different index.
      gameState.updateSelectedIndex();
      var nextCount = gameState.selectedIndex;
      if (nextCount != bulletCount) {
         bulletCount = nextCount;
         updateBullets();
      }
   }

   /**
    * Example: with 10 items and bulletCount 8, bullets one to three show. i is 9, and 9 - 8 = 1,
    * so only bulletSix shows below.
    */
   public void updateBullets() {
      countLabel.withText(labelFormatter.getString(bulletCount));
      var itemCount = labelFormatter.size();
      // Everything is hidden first so bullets from an earlier, larger count do not stay visible.
      bulletOne.setVisible(false);
      bulletTwo.setVisible(false);
      bulletThree.setVisible(false);
      bulletFour.setVisible(false);
      bulletFive.setVisible(false);
      bulletSix.setVisible(false);
      if (bulletCount > 0) {
         bulletOne.setVisible(true);
      }
      if (bulletCount > 1) {
         bulletTwo.setVisible(true);
      }
      if (bulletCount > 2) {
         bulletThree.setVisible(true);
      }

      // i is the last index, so i - bulletCount counts the items after the selection. The
      // after-bullets fill from the bottom row upward.
      int i = itemCount - 1;
      if (i - bulletCount > 0) {
         bulletSix.setVisible(true);
      }
      if (i - bulletCount > 1) {
         bulletFive.setVisible(true);
      }
      if (i - bulletCount > 2) {
         bulletFour.setVisible(true);
      }

   }
}
