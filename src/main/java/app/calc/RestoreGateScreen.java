package app.calc;

public class RestoreGateScreen extends MainScreen {
   @Override
   public void reset() {
      super.reset();
   }

   @Override
   public void showPurchasePrompt() {
      super.showPurchasePrompt();
      // Power saving is always turned off when the prompt appears.
      RenderView.getDevice().powerSaver.setPowerSaving(false);
      // The Pro item (column 0) shows only when no purchase flag is set.
      if (CalcUtil.readFlag("IsPurchased")) {
         PageNavigator2.getFirstPage().refreshProItem(false);
      } else {
         PageNavigator2.getFirstPage().refreshProItem(true);
      }
   }
}
