package app.calc;

public class FormLoadFailureListener implements c.b.b.e.f {
   public final ConsentManager activity;

   /**
    * The first argument is not stored.
    */
   public FormLoadFailureListener(ConsentManager owner, ConsentManager activity) {
      this.activity = activity;
   }

   @Override
   public void b(c.b.b.e.e formError) {
      activity.consentRequest = null;
      activity.needsConsent = false;
      activity.statusMessage = "Cannot load form";
      activity.app.runOnUiThread(new ConsentDialogShower(activity, activity));
   }
}
