// Stand-in for androidx.appcompat.app.AlertDialog, which no reachable registry serves: its Builder
// is the platform's AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {

    /**
     * Builds platform dialogs, not AppCompat's AlertDialog.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
