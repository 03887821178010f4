package onboarding;

import android.view.View;

import o1.h_2;

public final class NavClickListener implements View.OnClickListener {
    public final int direction;
    public final NavigationBar navigationBar;

    public NavClickListener(NavigationBar navigationBar, int direction) {
        this.direction = direction;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        // Direction 0 goes back one page; any other value goes forward.
        int i = this.direction;
        if (i == 0) {
            h_2 pagerView = this.navigationBar.viewPager;
            // No bounds check is made here; the pager receives the raw index.
            pagerView.setCurrentItem(pagerView.getCurrentItem() - 1);
        } else {
            h_2 pagerView = this.navigationBar.viewPager;
            pagerView.setCurrentItem(pagerView.getCurrentItem() + 1);
        }
    }
}
