package app;

/** The screens' common base, under this package's name. */
public class BaseActivity extends base.BaseActivity {
}
