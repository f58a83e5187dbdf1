/*
 * Checks DialogPremium's three buttons: upgrade calls the listener while the dialog is still
 * showing and then closes it, while free and close only close it.
 */
package com.us.jk.screenrecorderv2.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.us.jk.screenrecorderv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogPremiumTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void upgradeCallsTheListenerWhileShowingThenDismisses() {
        int[] calls = {0};
        // Filled after construction so the listener lambda, written before the dialog exists, can
        // still reach it.
        DialogPremium[] dialog = new DialogPremium[1];
        dialog[0] = new DialogPremium(activity, () -> {
            assertTrue(dialog[0].isShowing());
            calls[0]++;
        });
        dialog[0].show();
        dialog[0].findViewById(R.id.btUpgrade).performClick();
        assertEquals(1, calls[0]);
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void freeAndCloseOnlyDismiss() {
        for (int id : new int[] {R.id.btFree, R.id.btClose}) {
            // A fresh dialog per button; its listener fails the test if upgrade is ever triggered.
            DialogPremium dialog = new DialogPremium(activity, () -> fail("upgrade called"));
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
