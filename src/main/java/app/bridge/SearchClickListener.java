/*
 * Opens a search dialog for a tab. The Search button and the keyboard's search action both load
 * the tab URL followed by the encoded query, through two listeners that share this instance and
 * the text field.
 */
package app.bridge;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import eauto.co.in.MainActivity;
import eauto.co.in.verifier.AppConfig;

public final class SearchClickListener implements View.OnClickListener {

    public final AppConfig.Tabs tab;
    public final MainActivity activity;

    public SearchClickListener(MainActivity activity, AppConfig.Tabs tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
        input.setHint("What are you looking for?");
        input.setPadding(80, 80, 80, 80);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Search");
        builder.setView(input);
        builder.setPositiveButton("Search", new SearchDialogClickListener(this, input));
        // DialogClickListener kind 2 cancels the dialog; the data passed is not read for that
        // kind.
        builder.setNegativeButton("Cancel", new DialogClickListener(2, this));
        AlertDialog alertDialog = builder.show();

        // getButton needs the dialog built, so the button colour and the editor listener that
        // dismisses this dialog are set after show.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#808080"));
        input.setOnEditorActionListener(new SearchEditorActionListener(this, input, alertDialog));
    }
}
