package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: an AppCompat activity. The other base classes under other names
 * (app, activity, ui, f.j_2, f.i_2) hand on to this one.
 */
public class BaseActivity extends AppCompatActivity {
}
