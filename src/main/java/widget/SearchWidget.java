/*
 * Lays out an edit box with a search icon, and a mic button beside it. Text submitted from the
 * keyboard goes to onEditorAction, which builds a search URL and opens it with whatever app
 * handles it. The mic builds a speech recognition intent and starts it from the hosting Activity.
 */
package widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;
import com.dalrevia.galaxy.theme.activity.MainActivity;

import java.net.URLEncoder;

/**
 * Desktop widget 10006: a search box. Enter opens the web search that MainActivity uses for a
 * voice result; the mic button starts voice search, whose result MainActivity handles under
 * MICROPHONE_REQUEST.
 */
public class SearchWidget extends WidgetBase implements TextView.OnEditorActionListener, View.OnClickListener {
    final EditText etSearch;

    public SearchWidget(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        etSearch = new EditText(context);
        etSearch.setHint("Search");
        etSearch.setSingleLine();
        etSearch.setTextColor(0xFFFFFFFF);
        etSearch.setHintTextColor(0xB0FFFFFF);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_white, 0, 0, 0);
        etSearch.setOnEditorActionListener(this);
        addView(etSearch, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView mic = new ImageView(context);
        mic.setImageResource(android.R.drawable.ic_btn_speak_now);
        mic.setOnClickListener(this);
        addView(mic, dp(40), dp(40));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for any editor action, not only the search key. An empty or blank query returns
        // false, so the event's default handling goes on.
        String query = etSearch.getText().toString().trim();
        if (query.isEmpty()) return false;
        try {
            // The query is URL-encoded, so "red car" is sent as "red+car". The box is cleared only
            // once an activity has started.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/#q=" + URLEncoder.encode(query, "UTF-8"))));
            etSearch.setText("");
        } catch (Exception e) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
        // Returning true consumes the action even when starting the activity failed.
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The cast needs an Activity context. If no activity can recognize speech, only a toast
        // shows.
        try {
            ((Activity) getContext()).startActivityForResult(intent, MainActivity.MICROPHONE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Voice search is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
