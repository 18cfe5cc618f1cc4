package f;

import base.BaseActivity;

/** The screens' common base, under this name. */
public class i_2 extends BaseActivity {
}
