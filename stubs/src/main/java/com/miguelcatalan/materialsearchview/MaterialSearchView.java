/*
 * Builds a search box over the toolbar that stays hidden until the given menu item is tapped,
 * sends every text change and each keyboard search action to one listener, and hides and clears
 * itself when its cross is tapped.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for MaterialSearchView of the library com.miguelcatalan:materialsearchview, which no
 * registry serves here. Only what the app calls: a search box laid over the toolbar, opened by the
 * menu item given to setMenuItem and closed by its cross (which clears the text); it reports text
 * changes and submits to its OnQueryTextListener.
 */
public class MaterialSearchView extends FrameLayout {
    public final EditText searchText;
    public OnQueryTextListener listener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint("Search");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setGravity(Gravity.CENTER);
        close.setPadding(32, 0, 32, 0);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        close.setOnClickListener(v -> {
            searchText.setText("");
            setVisibility(GONE);
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // The listener's return value is ignored here; the library instead closes and clears
            // the view when submit returns false or no listener is set.
            if (listener != null) listener.onQueryTextSubmit(searchText.getText().toString());
            return true;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            setVisibility(VISIBLE);
            searchText.requestFocus();
            return true;
        });
    }
}
