package listeners;

import ads.SdkInitListener;

/** The ads SDK's initialisation callback under the name Cherepachkinidza uses. */
public class InitListener extends SdkInitListener {
    public InitListener(int index) {
        super(index);
    }
}
