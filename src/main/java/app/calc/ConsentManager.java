/*
 * Refreshes a stored status object and uses the outcome to decide whether to show a form on the UI
 * thread. requestConsentInfo builds the request parameters, stores the status object in
 * consentInfo and queues the refresh. Its success and failure callbacks both call
 * evaluateAndShowForm, passing whether the refresh succeeded. evaluateAndShowForm runs a chain of
 * checks, and each failing check clears needsConsent and overwrites statusMessage, so the last
 * failing check sets the message. requestConsentInfo must run before hasConsent or
 * evaluateAndShowForm, because reset leaves consentInfo null.
 */
package app.calc;

import com.pritatix.constructioncalctrial.App;

public class ConsentManager extends ResettableBase {

   public App app;
   public c.b.b.e.c_2 consentInfo;
   public c.b.b.e.b_2 consentForm;
   public boolean needsConsent;
   public String statusMessage;
   public boolean consentObtained;

   @Override
   public void reset() {
      // The app is read from the device so requestConsentInfo can pass it as the activity and
      // evaluateAndShowForm can post work to its UI thread.
      this.app = RenderView.getDevice().app;
      this.consentInfo = null;
      this.consentForm = null;
      this.needsConsent = true;
      this.statusMessage = "-";
      this.consentObtained = false;
   }

   public boolean hasConsent() {
      // Reads the stored "consent_status" integer, which defaults to 0 when absent, and returns
      // true only when it equals 3.
      return ((c.b.b.b.h.f.l1)this.consentInfo).a.b.getInt("consent_status", 0) == 3;
   }

   public void requestConsentInfo() {
      c.b.b.e.d_2.a_2 parametersBuilder = new c.b.b.e.d_2.a_2();
      parametersBuilder.a = false;
      c.b.b.e.d_2 requestParameters = new c.b.b.e.d_2(parametersBuilder);
      c.b.b.b.h.f.l1 consentInformation = c.b.b.b.h.f.e1.a(this.app).b();
      this.consentInfo = consentInformation;
      App activity = this.app;
      ConsentManager consentManager = this;
      // The update's outcome decides whether the form is loaded and shown.
      c.b.b.e.c_2.b_2 successListener = new c.b.b.e.c_2.b_2() {
         public void a() {
            consentManager.evaluateAndShowForm(true);
         }
      };
      c.b.b.e.c_2.a_2 failureListener = new c.b.b.e.c_2.a_2() {
         public void a(c.b.b.e.e formError) {
            consentManager.evaluateAndShowForm(false);
         }
      };
      c.b.b.b.h.f.u1 updater = consentInformation.b;
      updater.c_4.execute(new c.b.b.b.h.f.p1(updater, activity, requestParameters, successListener, failureListener));
   }

   public void evaluateAndShowForm(boolean loaded) {
      // Starts by assuming the form is needed. For example, loaded true, status 2, not purchased
      // and a form present leave needsConsent true with the message "-".
      this.needsConsent = true;
      this.statusMessage = "-";
      if(!loaded) {
         this.needsConsent = false;
         this.statusMessage = "Cannot load";
      }

      boolean required;
      if(((c.b.b.b.h.f.l1)this.consentInfo).a.b.getInt("consent_status", 0) == 2) {
         required = true;
      } else {
         required = false;
      }

      if(!required) {
         this.needsConsent = false;
         this.statusMessage = "Says not required";
      }

      boolean purchased;
      if(CalcUtil.readFlag("IsPurchased")) {
         purchased = true;
      } else {
         purchased = false;
      }

      if(purchased) {
         this.needsConsent = false;
         this.statusMessage = "Is purchased";
      }

      boolean formAvailable;
      if(((c.b.b.b.h.f.l1)this.consentInfo).c.b.get() != null) {
         formAvailable = true;
      } else {
         formAvailable = false;
      }

      if(!formAvailable) {
         this.needsConsent = false;
         this.statusMessage = "Form not available";
      }

      boolean obtained = this.hasConsent();
      this.consentObtained = obtained;
      // The form loader is posted only when every check passed and hasConsent returned false.
      if(this.needsConsent) {
         if(obtained) {
            return;
         }

         this.app.runOnUiThread(new ConsentFormLoader(this, this));
      }

   }

}
