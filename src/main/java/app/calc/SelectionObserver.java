/*
 * Links two holders: b stores the received object in secondary and registers a new
 * AdCallbackListener on primary's request, while a clears secondary's request.
 */
package app.calc;

public class SelectionObserver extends c.b.b.b.a.b0.b_2 {
	public final AdBannerHolder primary;
	public final AdBannerHolder secondary;

	@Override
	public void b(Object object) {
		c.b.b.b.a.b0.a_2 loaded = (c.b.b.b.a.b0.a_2) object;
		this.secondary.adRequest = loaded;
		this.primary.adRequest.c(new AdCallbackListener(this));
	}

	public SelectionObserver(AdBannerHolder primary, AdBannerHolder secondary) {
		super();
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public void a(c.b.b.b.a.m errorValue) {
		this.secondary.adRequest = null;
	}
}
