// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, which no registry here serves as a jar).
package androidx.viewbinding;

import android.view.View;

/** A class that holds a layout's root view and the views in it that have ids. */
public interface ViewBinding {
    View getRoot();
}
