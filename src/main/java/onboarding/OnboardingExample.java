/*
 * Example activity that builds an onboarding controller over a bare linear layout, giving it the
 * intent for the main screen, which the skip button starts. It then adds three slides, each tinted
 * with its own colour and holding a title, text and the splash logo.
 */
package onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import eauto.co.in.MainActivity;
import eauto.co.in.R;

/** A short example of the onboarding component: three slides, then skip leads to the main screen. */
public class OnboardingExample extends AppCompatActivity {
    public OnboardController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        setContentView(root);
        controller = new OnboardController(this, root, new Intent(this, MainActivity.class));
        // One slide per colour, added in this order. Each slide goes to the controller only after
        // all its parts are added.
        for (String colour : new String[]{"#1E88E5", "#43A047", "#F4511E"}) {
            SlideViews slide = new SlideViews(controller);
            slide.textColor = Color.parseColor(colour);
            slide.addTitle(Color.WHITE);
            slide.addText(Color.WHITE);
            slide.addImage(R.drawable.splash_logo);
            controller.addSlide(slide);
        }
    }
}
