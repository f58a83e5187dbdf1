// Stand-in for androidx.fragment.app.DialogFragment, which no reachable registry serves: the
// platform's DialogFragment, shown through the stand-in FragmentManager.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment implements Fragment {

    public void show(FragmentManager manager, String tag) {
        super.show(manager.mManager, tag);
    }
}
