/*
 * Runnable that sets the holder's adView, taken from the overlay layout or created by addAdBanner,
 * then passes it a newly built request object if the field is non-null.
 */
package app.calc;

import android.widget.LinearLayout;

public class AdLoadTask implements Runnable
{
  public final AdBannerHolder banner;
  public AdLoadTask(AdBannerHolder outer, AdBannerHolder banner)
  {
    this.banner = banner;
  }
  public void run()
  {
    // reuse the existing ad view, or add a new one
    if (banner.app.overlayLayout.getChildCount() > 1)
    {
      // Only runs when the overlay already has more than one child; the cast makes the view fit
      // the adView field.
      banner.adView = (c.b.b.b.a.i)((LinearLayout)banner.app.overlayLayout.getChildAt(3)).getChildAt(0);
    }
    else
    {
      banner.addAdBanner();
    }
    
    c.b.b.b.a.f.a_2 requestBuilder = new c.b.b.b.a.f.a_2();
    
    if (banner.adView != null)
    {
      banner.adView.a(new c.b.b.b.a.f(requestBuilder));
    }
  }
}
