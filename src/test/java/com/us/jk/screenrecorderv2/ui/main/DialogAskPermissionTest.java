/*
 * Checks DialogAskPermission under Robolectric by showing it through the activity's support
 * FragmentManager and inspecting the platform Dialog that results. It covers the message chosen
 * for each permission name, and that tapping the action closes the dialog before the listener
 * runs. It also checks that a null listener or null name is tolerated, and that a second show
 * while one is open adds nothing. Each show idles the main looper, so the fragment transaction has
 * run before the dialog is read.
 */
package com.us.jk.screenrecorderv2.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.us.jk.screenrecorderv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DialogAskPermissionTest {
    /**
     * Built through setup, so the activity is created, started and resumed and can commit fragment
     * transactions.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private Dialog show(String name, DialogAskPermission.SuccessListener listener) {
        DialogAskPermission.getInstance(name, listener).show(activity.getSupportFragmentManager(), "tag");
        // The show is committed asynchronously; idling runs the pending transaction so the dialog
        // exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest dialog Robolectric has seen, which may be an earlier one if this show
        // produced none.
        return ShadowDialog.getLatestDialog();
    }

    private void clickAction(Dialog dialog) {
        dialog.findViewById(R.id.tvAction1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("DialogAskPermission"));
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void explainsThePermissionThenClosesAndCallsBack() {
        // A one-element array, because a lambda may only capture effectively final locals.
        int[] calls = {0};
        Dialog dialog = show(Manifest.permission.RECORD_AUDIO, () -> {
            // Runs inside the listener, so it proves the dialog is already hidden when the
            // callback fires.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            calls[0]++;
        });
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.txt_record_audio_permission), text(dialog));
        clickAction(dialog);
        assertEquals(1, calls[0]);
    }

    @Test
    public void textFollowsTheNameAndANullListenerOnlyCloses() {
        // The layout's own default text, expected for CAMERA, so a name without its own message
        // keeps the layout text.
        TextView layout = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_permission, null)
                .findViewById(R.id.tvContent);
        String storage = activity.getString(R.string.txt_external_storage_permission);
        String[][] cases = {
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, storage},
                {Manifest.permission.READ_MEDIA_VIDEO, storage},
                {Manifest.permission.READ_MEDIA_IMAGES, storage},
                {Manifest.permission.POST_NOTIFICATIONS, activity.getString(R.string.txt_post_notification_permission)},
                {Settings.ACTION_MANAGE_OVERLAY_PERMISSION, activity.getString(R.string.txt_overlay_permission)},
                {Manifest.permission.CAMERA, layout.getText().toString()},
        };
        for (String[] c : cases) {
            Dialog dialog = show(c[0], null);
            // The permission name is the failure message, naming the case that broke.
            assertEquals(c[0], c[1], text(dialog));
            clickAction(dialog);
        }
    }

    @Test
    public void aNullNameLeavesNothing() {
        Dialog dialog = show(null, null);
        // Passes whether no dialog was ever created or one was created and already closed.
        assertTrue(dialog == null || !dialog.isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("DialogAskPermission"));
    }

    @Test
    public void showsOnceDimmedAndCancelableOutside() {
        Dialog first = show(Manifest.permission.RECORD_AUDIO, null);
        // The second show leaves the first dialog as the latest, so no new dialog appears while
        // one is open.
        assertSame(first, show(Manifest.permission.POST_NOTIFICATIONS, null));
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        WindowManager.LayoutParams params = first.getWindow().getAttributes();
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        // A delta of 0 demands exactly 0.7.
        assertEquals(0.7f, params.dimAmount, 0f);
        assertTrue(shadowOf(first).isCancelableOnTouchOutside());
    }
}
