/*
 * Listener NavTab attaches to indicator animations; its end callback takes no action.
 */
package app.bookmarks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TabAnimationListener extends AnimatorListenerAdapter {
    public TabAnimationListener(int i) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

    }
}
