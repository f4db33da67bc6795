package app.calc;

public class ResultListener implements c.b.b.e.g {
    public final ConsentManager host;

    /**
     * Stores the loaded form on the host, then shows the dialog through runOnUiThread so it is created
     * on the UI thread.
     */
    @Override
    public void a(c.b.b.e.b_2 form) {
        this.host.consentForm = form;
        this.host.app.runOnUiThread(new ConsentDialogShower(this.host, this.host));
    }

    public ResultListener(ConsentManager outer, ConsentManager consentHost) {
        this.host = consentHost;
    }
}
