/*
 * Two callbacks that report billing trouble by showing a fixed text in the owner's statusWidget.
 * owner must be set before either runs, since both read it without a check.
 */
package app.calc;

/**
 * Tells the user, through the root window's status message, when Google Play billing can't give
 * the Pro version.
 */
public class AdsManager {
   public MainScreen owner;

   /**
    * No billing session yet, or its client is not connected.
    */
   public void retry() {
      this.owner.statusWidget.showMessage("Cannot reach Google Play. Please try again later.");
   }

   /**
    * The product query for the Pro version failed.
    */
   public void onBillingError() {
      this.owner.statusWidget.showMessage("The Pro version is not available from Google Play right now.");
   }
}
