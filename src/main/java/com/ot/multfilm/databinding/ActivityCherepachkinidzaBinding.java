/*
 * Inflates the activity_cherepachkinidza layout, or accepts a root that is already inflated, and
 * resolves its 29 image buttons and one native ad banner view into public final fields, so callers
 * can reach them without repeated lookups. Both inflate overloads end in bind, and bind is the
 * only place a binding is built. It checks every required child, throws if any is absent, and
 * otherwise passes all of them to the private constructor. The root must be a ScrollView, and once
 * built the binding holds fixed references that never change.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Instances exist
 * only through bind, because the constructor is private.
 */
public final class ActivityCherepachkinidzaBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy. It is kept private and exposed through getRoot with its
     * ScrollView type rather than as a plain View.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The button fields follow the string order of their names (0, 10 to 19, 2, 20 to 29, 3 to 9),
     * not numeric order. Each one is non-null, because bind refuses to build a binding when any of
     * them is absent.
     */
    @NonNull
    public final ImageButton cherepachkinidza0;

    @NonNull
    public final ImageButton cherepachkinidza10;

    @NonNull
    public final ImageButton cherepachkinidza11;

    @NonNull
    public final ImageButton cherepachkinidza12;

    @NonNull
    public final ImageButton cherepachkinidza13;

    @NonNull
    public final ImageButton cherepachkinidza14;

    @NonNull
    public final ImageButton cherepachkinidza15;

    @NonNull
    public final ImageButton cherepachkinidza16;

    @NonNull
    public final ImageButton cherepachkinidza17;

    @NonNull
    public final ImageButton cherepachkinidza18;

    @NonNull
    public final ImageButton cherepachkinidza19;

    @NonNull
    public final ImageButton cherepachkinidza2;

    @NonNull
    public final ImageButton cherepachkinidza20;

    @NonNull
    public final ImageButton cherepachkinidza21;

    @NonNull
    public final ImageButton cherepachkinidza22;

    @NonNull
    public final ImageButton cherepachkinidza23;

    @NonNull
    public final ImageButton cherepachkinidza24;

    @NonNull
    public final ImageButton cherepachkinidza25;

    @NonNull
    public final ImageButton cherepachkinidza26;

    @NonNull
    public final ImageButton cherepachkinidza27;

    @NonNull
    public final ImageButton cherepachkinidza28;

    @NonNull
    public final ImageButton cherepachkinidza29;

    @NonNull
    public final ImageButton cherepachkinidza3;

    @NonNull
    public final ImageButton cherepachkinidza4;

    @NonNull
    public final ImageButton cherepachkinidza5;

    @NonNull
    public final ImageButton cherepachkinidza6;

    @NonNull
    public final ImageButton cherepachkinidza7;

    @NonNull
    public final ImageButton cherepachkinidza8;

    @NonNull
    public final ImageButton cherepachkinidza9;

    /**
     * Native banner view from the imported ads library, and the last view looked up in bind. A
     * layout without it fails binding just as a layout with a missing button does.
     */
    @NonNull
    public final NativeBannerView nativeAdViewContainer;

    private ActivityCherepachkinidzaBinding(@NonNull ScrollView rootView,
            @NonNull ImageButton cherepachkinidza0, @NonNull ImageButton cherepachkinidza10,
            @NonNull ImageButton cherepachkinidza11, @NonNull ImageButton cherepachkinidza12,
            @NonNull ImageButton cherepachkinidza13, @NonNull ImageButton cherepachkinidza14,
            @NonNull ImageButton cherepachkinidza15, @NonNull ImageButton cherepachkinidza16,
            @NonNull ImageButton cherepachkinidza17, @NonNull ImageButton cherepachkinidza18,
            @NonNull ImageButton cherepachkinidza19, @NonNull ImageButton cherepachkinidza2,
            @NonNull ImageButton cherepachkinidza20, @NonNull ImageButton cherepachkinidza21,
            @NonNull ImageButton cherepachkinidza22, @NonNull ImageButton cherepachkinidza23,
            @NonNull ImageButton cherepachkinidza24, @NonNull ImageButton cherepachkinidza25,
            @NonNull ImageButton cherepachkinidza26, @NonNull ImageButton cherepachkinidza27,
            @NonNull ImageButton cherepachkinidza28, @NonNull ImageButton cherepachkinidza29,
            @NonNull ImageButton cherepachkinidza3, @NonNull ImageButton cherepachkinidza4,
            @NonNull ImageButton cherepachkinidza5, @NonNull ImageButton cherepachkinidza6,
            @NonNull ImageButton cherepachkinidza7, @NonNull ImageButton cherepachkinidza8,
            @NonNull ImageButton cherepachkinidza9,
            @NonNull NativeBannerView nativeAdViewContainer) {
        // Every field is final and assigned once here, so a binding keeps the views found at bind
        // time. A freshly inflated hierarchy needs a new binding.
        this.rootView = rootView;
        this.cherepachkinidza0 = cherepachkinidza0;
        this.cherepachkinidza10 = cherepachkinidza10;
        this.cherepachkinidza11 = cherepachkinidza11;
        this.cherepachkinidza12 = cherepachkinidza12;
        this.cherepachkinidza13 = cherepachkinidza13;
        this.cherepachkinidza14 = cherepachkinidza14;
        this.cherepachkinidza15 = cherepachkinidza15;
        this.cherepachkinidza16 = cherepachkinidza16;
        this.cherepachkinidza17 = cherepachkinidza17;
        this.cherepachkinidza18 = cherepachkinidza18;
        this.cherepachkinidza19 = cherepachkinidza19;
        this.cherepachkinidza2 = cherepachkinidza2;
        this.cherepachkinidza20 = cherepachkinidza20;
        this.cherepachkinidza21 = cherepachkinidza21;
        this.cherepachkinidza22 = cherepachkinidza22;
        this.cherepachkinidza23 = cherepachkinidza23;
        this.cherepachkinidza24 = cherepachkinidza24;
        this.cherepachkinidza25 = cherepachkinidza25;
        this.cherepachkinidza26 = cherepachkinidza26;
        this.cherepachkinidza27 = cherepachkinidza27;
        this.cherepachkinidza28 = cherepachkinidza28;
        this.cherepachkinidza29 = cherepachkinidza29;
        this.cherepachkinidza3 = cherepachkinidza3;
        this.cherepachkinidza4 = cherepachkinidza4;
        this.cherepachkinidza5 = cherepachkinidza5;
        this.cherepachkinidza6 = cherepachkinidza6;
        this.cherepachkinidza7 = cherepachkinidza7;
        this.cherepachkinidza8 = cherepachkinidza8;
        this.cherepachkinidza9 = cherepachkinidza9;
        this.nativeAdViewContainer = nativeAdViewContainer;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the ScrollView itself, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates a detached hierarchy. With no parent, the root gets no parent-derived
     * layout params and is not attached anywhere.
     */
    @NonNull
    public static ActivityCherepachkinidzaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies the layout params for the inflated root, and attachToParent decides whether
     * the root is also added to it. When attachToParent is true, parent must be non-null, because
     * addView is then called on it.
     */
    @NonNull
    public static ActivityCherepachkinidzaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand afterwards makes inflate return the inflated
        // root itself rather than the parent. bind needs that root, since it casts it to
        // ScrollView.
        View root = inflater.inflate(R.layout.activity_cherepachkinidza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups go through bind, so a layout missing any required id fails here with the same
        // exception as a direct bind call.
        return bind(root);
    }

    /**
     * Builds the binding from an existing hierarchy. rootView must itself be a ScrollView, or the
     * cast at the end throws ClassCastException after all lookups have passed.
     */
    @NonNull
    public static ActivityCherepachkinidzaBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the
        // resource id of the view that was not found.
        int id;
        // Each lookup below leaves this labeled block on the first null, skipping the constructor
        // and falling through to the error path, so the order of checks decides which id is
        // reported. Example: if both cherepachkinidza2 and cherepachkinidza5 are absent,
        // cherepachkinidza2 is named, because it is the twelfth check and cherepachkinidza5 is the
        // twenty-fifth.
        missingId: {
            id = R.id.cherepachkinidza0;
            // findChildViewById searches beneath rootView and returns null rather than throwing
            // when nothing matches. That null is what each check below acts on.
            ImageButton cherepachkinidza0 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza0 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza10;
            ImageButton cherepachkinidza10 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza10 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza11;
            ImageButton cherepachkinidza11 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza11 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza12;
            ImageButton cherepachkinidza12 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza12 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza13;
            ImageButton cherepachkinidza13 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza13 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza14;
            ImageButton cherepachkinidza14 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza14 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza15;
            ImageButton cherepachkinidza15 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza15 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza16;
            ImageButton cherepachkinidza16 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza16 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza17;
            ImageButton cherepachkinidza17 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza17 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza18;
            ImageButton cherepachkinidza18 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza18 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza19;
            ImageButton cherepachkinidza19 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza19 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza2;
            ImageButton cherepachkinidza2 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza2 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza20;
            ImageButton cherepachkinidza20 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza20 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza21;
            ImageButton cherepachkinidza21 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza21 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza22;
            ImageButton cherepachkinidza22 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza22 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza23;
            ImageButton cherepachkinidza23 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza23 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza24;
            ImageButton cherepachkinidza24 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza24 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza25;
            ImageButton cherepachkinidza25 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza25 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza26;
            ImageButton cherepachkinidza26 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza26 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza27;
            ImageButton cherepachkinidza27 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza27 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza28;
            ImageButton cherepachkinidza28 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza28 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza29;
            ImageButton cherepachkinidza29 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza29 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza3;
            ImageButton cherepachkinidza3 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza3 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza4;
            ImageButton cherepachkinidza4 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza4 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza5;
            ImageButton cherepachkinidza5 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza5 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza6;
            ImageButton cherepachkinidza6 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza6 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza7;
            ImageButton cherepachkinidza7 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza7 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza8;
            ImageButton cherepachkinidza8 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza8 == null) {
                break missingId;
            }

            id = R.id.cherepachkinidza9;
            ImageButton cherepachkinidza9 = ViewBindings.findChildViewById(rootView, id);
            if (cherepachkinidza9 == null) {
                break missingId;
            }

            // The ad view is checked after all 29 buttons, so a layout missing both a button and
            // the ad view reports the button.
            id = R.id.native_ad_view_container;
            NativeBannerView nativeAdViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdViewContainer == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded. The argument order must match the
            // constructor's parameter order exactly: all but the first and last slots are typed
            // ImageButton, so a swap would still compile but would bind the wrong button to a
            // field.
            return new ActivityCherepachkinidzaBinding((ScrollView) rootView, cherepachkinidza0,
                    cherepachkinidza10, cherepachkinidza11, cherepachkinidza12, cherepachkinidza13,
                    cherepachkinidza14, cherepachkinidza15, cherepachkinidza16, cherepachkinidza17,
                    cherepachkinidza18, cherepachkinidza19, cherepachkinidza2, cherepachkinidza20,
                    cherepachkinidza21, cherepachkinidza22, cherepachkinidza23, cherepachkinidza24,
                    cherepachkinidza25, cherepachkinidza26, cherepachkinidza27, cherepachkinidza28,
                    cherepachkinidza29, cherepachkinidza3, cherepachkinidza4, cherepachkinidza5,
                    cherepachkinidza6, cherepachkinidza7, cherepachkinidza8, cherepachkinidza9,
                    nativeAdViewContainer);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry) for the message. It runs only on failure, so a successful bind does no name
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException that names the missing view. A layout
        // lacking any of these ids therefore fails immediately here, not later through a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
