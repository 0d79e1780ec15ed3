// Stand-in for com.lazygeniouz.house.ads.HouseAds.a_2 (House Ads library's banner, obfuscated name; not served by any registry).
// Own small replacement: a grey 'Iklan' placeholder added to the given container.
package com.lazygeniouz.house.ads.HouseAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {

    private final Context context;
    private View container;
    private TextView view;
    private int width;
    private int height;

    public a_2(Context context) {
        this.context = context;
    }

    /** Size in dp; 0 keeps the banner's own size. */
    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The container the banner is added to. */
    public void a(View container) {
        this.container = container;
    }

    /** Shows the banner in its container. */
    public void a() {
        view = new TextView(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setText("Iklan");
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinHeight((int) (50 * density));
        if (container instanceof ViewGroup) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    width > 0 ? (int) (width * density) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup) container).addView(view, params);
        }
    }

    /** Sets the banner's visibility (View.VISIBLE, INVISIBLE or GONE). */
    public void a(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
