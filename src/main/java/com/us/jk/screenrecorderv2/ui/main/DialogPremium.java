/*
 * Shows a premium upgrade prompt with upgrade, free and close buttons, all routed through one
 * onClick. Only the upgrade button reaches the caller, through DialogPremiumLister, and each of
 * the three buttons dismisses the dialog.
 */
package com.us.jk.screenrecorderv2.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.us.jk.screenrecorderv2.R;

public class DialogPremium extends Dialog implements View.OnClickListener {
    private TextView btUpgrade;
    private TextView btFree;
    private ImageView btClose;
    private Context mContext;
    private DialogPremiumLister dlgListener;
    public DialogPremium(Context context, DialogPremiumLister dialogPremiumLister) {
        super(context);
        mContext = context;
        dlgListener = dialogPremiumLister;
        // A transparent window lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    public DialogPremium(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // window features once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium);

        initView();
    }
    private void initView() {
        btUpgrade = findViewById(R.id.btUpgrade);
        btFree = findViewById(R.id.btFree);
        btClose = findViewById(R.id.btClose);

        btUpgrade.setOnClickListener(this);
        btFree.setOnClickListener(this);
        btClose.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        // Close and free share one outcome: the dialog closes with no callback.
        final int id = view.getId();
        if (id == R.id.btClose || id == R.id.btFree) {
            dismiss();
        } else if (id == R.id.btUpgrade) {
            // The listener runs before dismiss, while the dialog is still showing.
            dlgListener.onClickUpgrade();
            dismiss();
        }
    }
    /**
     * Receives the single upgrade tap; close and free never reach it.
     */
    public interface DialogPremiumLister {
        void onClickUpgrade();
    }
}
