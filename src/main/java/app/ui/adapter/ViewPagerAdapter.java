/*
 * Pages through a list of image resource ids, creating an ImageView for a page when the pager asks
 * for it and removing it when the pager discards it. The view returned from instantiateItem is the
 * page key, which isViewFromObject matches by identity and destroyItem removes.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * The constructor replaces this empty list with its argument, so the adapter then holds the
     * caller's list object, and getCount reads that list's current size.
     */
    public ArrayList<Integer> resourceIds = new ArrayList<>();

    public ViewPagerAdapter(Context context, ArrayList<Integer> resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getCount() {
        return resourceIds.size();
    }

    @Override
    public boolean isViewFromObject(View p1, Object p2) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // its key.
        return p1 == (View) p2;
    }

    /**
     * Each page is an image of its resource, and the image itself is the page's key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageResource(resourceIds.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is that same ImageView, so casting it to View and removing it detaches the page
        // from the container.
        container.removeView((View)object);
    }


}
