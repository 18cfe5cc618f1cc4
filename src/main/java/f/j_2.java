package f;

import base.BaseActivity;

/** The screens' common base, under this name. */
public class j_2 extends BaseActivity {
}
