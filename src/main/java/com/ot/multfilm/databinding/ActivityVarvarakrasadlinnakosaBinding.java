/*
 * Wraps the activity_varvarakrasadlinnakosa layout: inflate creates its view tree and passes it to
 * bind, which locates the single WebView by id and stores it with the ConstraintLayout root in
 * final fields. Construction happens only after a successful lookup, so both fields are set for
 * the life of the object, and the class holds no other state.
 */
package com.ot.multfilm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ot.multfilm.R;

public final class ActivityVarvarakrasadlinnakosaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView varvarakrasadlinnakosa;

  private ActivityVarvarakrasadlinnakosaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView varvarakrasadlinnakosa) {
    this.rootView = rootView;
    this.varvarakrasadlinnakosa = varvarakrasadlinnakosa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVarvarakrasadlinnakosaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVarvarakrasadlinnakosaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means attachToParent alone
    // controls attachment. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_varvarakrasadlinnakosa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVarvarakrasadlinnakosaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets a failed lookup jump straight to the exception code with id still set.
    missingId: {
      id = R.id.varvarakrasadlinnakosa;
      WebView varvarakrasadlinnakosa = ViewBindings.findChildViewById(rootView, id);
      if (varvarakrasadlinnakosa == null) {
        break missingId;
      }

      return new ActivityVarvarakrasadlinnakosaBinding((ConstraintLayout) rootView,
          varvarakrasadlinnakosa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name of that id to the fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
