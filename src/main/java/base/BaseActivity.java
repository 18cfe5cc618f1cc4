package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: an AppCompat activity. The other base classes under other names
 * (app, activity, ui) hand on to this one.
 */
public class BaseActivity extends AppCompatActivity {
}
