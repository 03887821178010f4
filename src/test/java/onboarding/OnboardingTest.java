/*
 * Exercises OnboardingExample through its OnboardController: the view pager, the navigation bar
 * with previous and next arrows and dots, the container whose background colour follows the
 * scroll, and the skip control. The setup before each test builds the activity visible and idles
 * the looper, so the pager and dots are laid out. The tests then read and change the controller's
 * fields directly. The expected data is three slides, with #1E88E5 and #43A047 as the colours of
 * the first two.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.bookmarks.IconDrawable;
import eauto.co.in.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private OnboardingExample activity;
    private OnboardController controller;

    @Before
    public void start() {
        // visible attaches the window so the pager has a real width; the drag test needs that
        // width.
        activity = Robolectric.buildActivity(OnboardingExample.class).setup().visible().get();
        controller = activity.controller;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup dots() {
        // The dots sit in the navigation bar's child at index 1, one view per page.
        return (ViewGroup) controller.navigationBar.getChildAt(1);
    }

    @Test
    public void threeSlidesGiveThreePagesAndThreeDots() {
        assertEquals(3, controller.viewPager.getAdapter().getCount());
        // The dot views and dotList must both match the page count.
        assertEquals(3, dots().getChildCount());
        assertEquals(3, controller.navigationBar.dotList.size());
    }

    @Test
    public void nextAndPreviousMoveOnePageAndHideAtTheEnds() {
        // On the first page the previous arrow is hidden.
        assertEquals(View.GONE, controller.navigationBar.previousButton.getVisibility());
        controller.navigationBar.nextButton.performClick();
        // Two clicks move from page 0 to the last page, 2; idling runs the pager's posted scroll.
        controller.navigationBar.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.viewPager.getCurrentItem());
        // On the last page next only has to be not visible, so either INVISIBLE or GONE passes.
        assertTrue(controller.navigationBar.nextButton.getVisibility() != View.VISIBLE);
        controller.navigationBar.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, controller.navigationBar.previousButton.getVisibility());
        assertEquals(View.VISIBLE, controller.navigationBar.nextButton.getVisibility());
    }

    @Test
    public void arrowsAreDrawnForTheirCurrentBoundsOnly() {
        IconDrawable next = controller.navigationBar.nextIcon;
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        // Drawing at 80 by 80 and then at 40 by 40 requires the path to be rebuilt for the new
        // bounds; its exact bounds must fit inside 40.
        next.setBounds(0, 0, 80, 80);
        next.draw(canvas);
        next.setBounds(0, 0, 40, 40);
        next.draw(canvas);
        RectF drawn = new RectF();
        next.path.computeBounds(drawn, true);
        assertTrue(drawn.toString(), drawn.right <= 40 && drawn.bottom <= 40);
    }

    @Test
    public void aDotTapMovesToItsPageUnlessDotClicksAreOff() {
        // Tapping a dot jumps straight to its page.
        dots().getChildAt(2).performClick();
        assertEquals(2, controller.viewPager.getCurrentItem());
        // With dot clicks off, tapping dot 0 leaves the pager on page 2.
        controller.navigationBar.setDotClickEnabled(false);
        dots().getChildAt(0).performClick();
        assertEquals(2, controller.viewPager.getCurrentItem());
    }

    @Test
    public void scrollingBlendsTheBackgroundBetweenTwoSlideColours() {
        controller.viewPager.beginFakeDrag();
        // Dragging left by half the width is halfway to slide 1. Red must then lie strictly
        // between 0x1E and 0x43 and green between 0x88 and 0xA0; blue is not checked.
        controller.viewPager.fakeDragBy(-controller.viewPager.getWidth() / 2f);
        // The container's background must be a ColorDrawable for this cast.
        int blended = ((ColorDrawable) ((View) controller.container).getBackground()).getColor();
        int from = Color.parseColor("#1E88E5");
        int to = Color.parseColor("#43A047");
        assertTrue(Color.red(blended) > Color.red(from) && Color.red(blended) < Color.red(to));
        assertTrue(Color.green(blended) > Color.green(from) && Color.green(blended) < Color.green(to));
    }

    @Test
    public void skipRecordsItStartsTheNextScreenAndCloses() {
        View skip = ((ViewGroup) controller.skipLayout).getChildAt(0);
        // With skipEnabled false the click is ignored and the activity keeps running.
        controller.skipEnabled = false;
        skip.performClick();
        assertTrue(!activity.isFinishing());
        controller.skipEnabled = true;
        skip.performClick();
        // Once enabled, skip stores skipped=true in the "alexonboard" preferences, starts
        // MainActivity and finishes.
        assertTrue(activity.getSharedPreferences("alexonboard", 0).getBoolean("skipped", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
