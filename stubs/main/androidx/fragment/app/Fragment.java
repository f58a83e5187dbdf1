// Stand-in for androidx.fragment.app.Fragment, which no reachable registry serves. The dialogs use
// it only as a type, so it is an interface that the stand-in DialogFragment implements.
package androidx.fragment.app;

/**
 * Interface here; AndroidX's is a class.
 */
public interface Fragment {
}
