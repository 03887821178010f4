/*
 * Steps the navigation bar's pager one page back when direction is 0 and one page forward for any
 * other value. ViewPager clamps a target outside 0 to count minus 1, so a step past either end
 * leaves the page unchanged.
 */
package onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NavClickListener implements View.OnClickListener {
    public final int direction;
    public final NavigationBar navigationBar;

    public NavClickListener(NavigationBar navigationBar, int direction) {
        this.direction = direction;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        if (this.direction == 0) {
            ViewPager pagerView = this.navigationBar.viewPager;
            pagerView.setCurrentItem(pagerView.getCurrentItem() - 1);
        } else {
            ViewPager pagerView = this.navigationBar.viewPager;
            pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
        }
    }
}
