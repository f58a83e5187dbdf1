/*
 * Inflates the permission dialog layout once and keeps direct references to its action and message
 * text views, found by id in the constructor.
 */
package com.us.jk.screenrecorderv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.us.jk.screenrecorderv2.R;

/**
 * What view binding makes of dialog_ask_permission.xml, written by hand: its root and the views
 * with ids.
 */
public final class DialogAskPermissionBinding {
    private final View rootView;
    public final TextView tvAction1;
    public final TextView tvContent;

    private DialogAskPermissionBinding(View rootView) {
        this.rootView = rootView;
        tvAction1 = rootView.findViewById(R.id.tvAction1);
        tvContent = rootView.findViewById(R.id.tvContent);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogAskPermissionBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached, so whoever takes
        // getRoot must place it in a dialog or window.
        return new DialogAskPermissionBinding(inflater.inflate(R.layout.dialog_ask_permission, null, false));
    }
}
