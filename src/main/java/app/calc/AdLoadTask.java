package app.calc;

import android.widget.LinearLayout;

public class AdLoadTask implements Runnable
{
  public final AdBannerHolder ada;
  /**
   * Only the second holder is kept; the first argument is ignored.
   */
  public AdLoadTask(AdBannerHolder outer, AdBannerHolder container)
  {
    ada = container;
  }
  public void run()
  {
    // reuse the existing ad view, or add a new one
    if (ada.app.overlayLayout.getChildCount() > 1)
    {
      ada.adView = (c.b.b.b.a.i)((LinearLayout)ada.app.overlayLayout.getChildAt(3)).getChildAt(0);
    }
    else
    {
      ada.addAdBanner();
    }
    
    c.b.b.b.a.f.a_2 requestBuilder = new c.b.b.b.a.f.a_2();
    
    // A request is sent only when a view was found or added.
    if (ada.adView != null)
    {
      ada.adView.a(new c.b.b.b.a.f(requestBuilder));
    }
  }
}
