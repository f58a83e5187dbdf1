/*
 * Shows a permission explanation dialog whose text is picked from a permission or settings-action
 * name, and tells the caller when the action button is tapped. getInstance stores the name and an
 * optional listener on a new fragment, and onCreateDialog inflates the binding before initData
 * fills the text and wires the button. onStart then styles the window once it exists. The
 * overridden show skips the call when a fragment with the class-name tag is already attached, so
 * repeated requests produce one dialog.
 */
package com.us.jk.screenrecorderv2.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.us.jk.screenrecorderv2.R;
import com.us.jk.screenrecorderv2.databinding.DialogAskPermissionBinding;

public class DialogAskPermission extends DialogFragment {

    /**
     * Created in onCreateDialog; initData writes to its tvContent and tvAction1 views, so it is
     * null before that call.
     */
    private DialogAskPermissionBinding binding;
    /**
     * May be null; the action button then only dismisses.
     */
    private SuccessListener mSuccessListener;
    /**
     * Matched in initData against permission constants and the overlay settings action; null makes
     * the dialog dismiss itself.
     */
    private String permissionName;

    public static DialogAskPermission getInstance(String permissionName,
                                                  SuccessListener successListener) {
        DialogAskPermission dialogAskPermission = new DialogAskPermission();
        dialogAskPermission.mSuccessListener = successListener;
        dialogAskPermission.permissionName = permissionName;
        return dialogAskPermission;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The class name is always used as tag so the dialog is shown only once
        String tagFragment = this.getClass().getSimpleName();
        // The tag passed by the caller is ignored; a hit means a copy is already attached and this
        // call does nothing.
        Fragment item = manager.findFragmentByTag(tagFragment);
        if (item == null) {
            super.show(manager, tagFragment);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        binding = DialogAskPermissionBinding.inflate(LayoutInflater.from(getContext()));
        builder.setView(binding.getRoot());
        // Runs after inflation because it writes into the bound views.
        initData();
        return builder.create();
    }

    /**
     * permissionName picks the text; storage, video and image names share one text.
     */
    private void initData() {
        try {
            // A null permissionName throws here; the catch then dismisses the dialog. An unmatched
            // name sets no text, so the layout's own text stays.
            switch (permissionName) {
                case Manifest.permission.RECORD_AUDIO:
                    binding.tvContent.setText(getString(R.string.txt_record_audio_permission));
                    break;
                case Manifest.permission.POST_NOTIFICATIONS:
                    binding.tvContent.setText(getString(R.string.txt_post_notification_permission));
                    break;
                case Manifest.permission.READ_MEDIA_VIDEO:
                case Manifest.permission.READ_MEDIA_IMAGES:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    binding.tvContent.setText(getString(R.string.txt_external_storage_permission));
                    break;
                case Settings.ACTION_MANAGE_OVERLAY_PERMISSION:
                    binding.tvContent.setText(getString(R.string.txt_overlay_permission));
                    break;
            }
            binding.tvAction1.setOnClickListener(v -> {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (mSuccessListener != null)
                    mSuccessListener.onSuccess();
            });
        } catch (Exception e) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Darkens what lies behind to 70 percent; the FLAG_DIM_BEHIND flag below is what makes
            // dimAmount take effect.
            params.dimAmount = 0.7f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            window.setAttributes(params);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // Clearing the window background lets only the layout's own background and shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Fired only from the action button; cancelling by back press or outside touch calls nothing.
     */
    public interface SuccessListener {
        void onSuccess();
    }
}
