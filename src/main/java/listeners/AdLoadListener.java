package listeners;

import android.app.Activity;

/** The native ad load listener under the name (and argument order) Texavery uses. */
public class AdLoadListener extends com.ot.multfilm.AdLoadListener {
    public AdLoadListener(int index, Activity activity) {
        super(activity, index);
    }
}
