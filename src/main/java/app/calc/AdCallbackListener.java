/*
 * Each of the three overrides clears the adRequest on the owner's secondary holder and then calls
 * loadAd on that holder, so a, b and c all lead to the same fresh load.
 */
package app.calc;

public class AdCallbackListener extends c.b.b.b.a.l {
	public final SelectionObserver owner;
	
	public AdCallbackListener(SelectionObserver owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void a() {
		AdBannerHolder adManager = this.owner.secondary;
		adManager.adRequest = null;
		adManager.loadAd();
	}
	
	@Override
	public void b(c.b.b.b.a.a_2 error) {
		AdBannerHolder adManager = this.owner.secondary;
		adManager.adRequest = null;
		adManager.loadAd();
	}
	
	@Override
	public void c() {
		AdBannerHolder adManager = this.owner.secondary;
		adManager.adRequest = null;
		adManager.loadAd();
	}
}
