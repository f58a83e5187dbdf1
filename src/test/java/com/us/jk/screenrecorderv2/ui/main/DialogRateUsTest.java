/*
 * Checks DialogRateUs: each star tap swaps the header image and fills the stars up to the tapped
 * one. Submitting five stars records the rating and opens the store page, fewer stars only close
 * the dialog, and no star keeps it open. The last test makes the market intent unresolvable so
 * that the web page opens instead.
 */
package com.us.jk.screenrecorderv2.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.us.jk.screenrecorderv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DialogRateUsTest {
    private static final int[] STARS = {R.id.rating_star_1, R.id.rating_star_2, R.id.rating_star_3,
            R.id.rating_star_4, R.id.rating_star_5};
    private static final int[] HEADERS = {R.drawable.ic_rate_us_header_1, R.drawable.ic_rate_us_header_2,
            R.drawable.ic_rate_us_header_3, R.drawable.ic_rate_us_header_4, R.drawable.ic_rate_us_header_5};
    /**
     * Store page path shared by the market URI and the web URL.
     */
    private static final String PAGE = "details?id=com.us.jk.screenrecorderv2";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private DialogRateUs submit(int stars) {
        DialogRateUs dialog = new DialogRateUs(activity);
        dialog.show();
        // 0 taps no star; n taps the nth star, at index n - 1.
        if (stars > 0) {
            dialog.findViewById(STARS[stars - 1]).performClick();
        }
        dialog.findViewById(R.id.btSubmit).performClick();
        return dialog;
    }

    private boolean isRated() {
        // Reads the default SharedPreferences, the store PreferencesHelper writes, for the is_rate
        // flag.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_rate", false);
    }

    @Test
    public void fiveStarsAreStoredAndOpenTheStore() {
        assertFalse(submit(5).isShowing());
        assertTrue(isRated());
        // Robolectric records started intents; this takes the first one, or null if none was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://" + PAGE, intent.getDataString());
    }

    @Test
    public void aTapShowsItsHeaderAndActiveStarsOverTheLastOne() {
        DialogRateUs dialog = new DialogRateUs(activity);
        dialog.show();
        // Out of order, so lowering the rating must clear stars: after 5 then 2, stars 3 to 5 turn
        // inactive again.
        for (int n : new int[] {5, 2, 4, 1, 3}) {
            dialog.findViewById(STARS[n - 1]).performClick();
            ImageView header = dialog.findViewById(R.id.imgHeader);
            // getCreatedFromResId gives the drawable resource the image was loaded from.
            assertEquals(HEADERS[n - 1], shadowOf(header.getDrawable()).getCreatedFromResId());
            for (int k = 1; k <= 5; k++) {
                ImageView star = dialog.findViewById(STARS[k - 1]);
                assertEquals(k <= n ? R.drawable.ic_star_active : R.drawable.ic_star_inactive,
                        shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void fewerStarsOnlyCloseNoneKeepsItOpenCancelAndCloseDismiss() {
        for (int stars = 1; stars <= 4; stars++) {
            assertFalse(submit(stars).isShowing());
        }
        // No rating from 1 to 4 started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(isRated());
        // With no star picked, submit leaves the dialog open.
        assertTrue(submit(0).isShowing());
        for (int id : new int[] {R.id.btCancel, R.id.btClose}) {
            DialogRateUs dialog = new DialogRateUs(activity);
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens() {
        String web = "https://play.google.com/store/apps/" + PAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web URL resolves to an activity, registered as a fake browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that resolves to nothing throws
        // ActivityNotFoundException, so the market intent fails and the dialog falls back to the
        // web URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(submit(5).isShowing());
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
