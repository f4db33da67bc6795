package app.calc;

/**
 * Runs after a consent check. When consent is already present it only sets consentObtained.
 * Otherwise it clears that flag and shows the consent dialog on the UI thread.
 */
public class ReadyCheckListener implements c.b.b.e.b_2.a_2 {
   public final ConsentManager consent;

   public ReadyCheckListener(ConsentManager owner, ConsentManager consent) {
      this.consent = consent;
   }

   @Override
   public void a(c.b.b.e.e formError) {
      if (consent.hasConsent()) {
         consent.consentObtained = true;
         return;
      }

      consent.consentObtained = false;
      consent.app.runOnUiThread(new ConsentDialogShower(consent, consent));
   }
}
