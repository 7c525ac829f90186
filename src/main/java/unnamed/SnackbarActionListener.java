package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener clickListener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The wrapped listener runs first. If it throws, the snackbar is not dismissed.
        clickListener.onClick(view);
        this.snackbar.dismiss();
    }
}
