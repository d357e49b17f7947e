/*
 * Wraps any view in a title-less Dialog whose cancelling the caller chooses. AdManager passes
 * false twice, so only code can dismiss it.
 */
package ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows the given view.
 */
public class FeedDialog extends Dialog {

    public FeedDialog(Activity activity, View view, boolean cancelable, boolean canceledOnTouchOutside) {
        super(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
