// Stand-in for androidx.fragment.app.FragmentActivity, which no reachable registry serves: an
// Activity whose support FragmentManager wraps the platform's.
package androidx.fragment.app;

import android.app.Activity;

@SuppressWarnings("deprecation")
public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper each call, unlike AndroidX.
        return new FragmentManager(getFragmentManager());
    }
}
