package app.calc;

/**
 * Runs when the consent form fails to load. It drops the stored form, clears needsConsent, sets a
 * status message and then shows the consent dialog on the UI thread.
 */
public class FormLoadFailureListener implements c.b.b.e.f {
   public final ConsentManager consent;

   public FormLoadFailureListener(ConsentManager owner, ConsentManager consent) {
      this.consent = consent;
   }

   @Override
   public void b(c.b.b.e.e formError) {
      consent.consentForm = null;
      consent.needsConsent = false;
      consent.statusMessage = "Cannot load form";
      consent.app.runOnUiThread(new ConsentDialogShower(consent, consent));
   }
}
