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
      App2.getDevice().powerSaver.setEnabled(false);
      // The calculator opens only when no purchase flag is set.
      if (CalcUtil.readFlag("IsPurchased")) {
         PageNavigator.getFirstPage().setCalculatorOpen(false);
      } else {
         PageNavigator.getFirstPage().setCalculatorOpen(true);
      }
   }
}
