/*
 * Shows a five-star rating dialog in which each star tap fills the stars up to that one, swaps the
 * header image and stores the count in rateCnt. Submit reads rateCnt: five stars records the
 * is_rate flag and opens the app's store listing, one to four simply close, and zero leaves the
 * dialog open. Cancel and close dismiss without reading the rating. initView must bind the stars
 * and header before any click arrives, since onClick writes to all of them.
 */
package com.us.jk.screenrecorderv2.ui.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.us.jk.screenrecorderv2.R;
import com.us.jk.screenrecorderv2.utils.PreferencesHelper;

public class DialogRateUs extends Dialog implements View.OnClickListener {
    private TextView btCancel;
    private TextView btSubmit;
    private ImageView btClose;
    private ImageView imgHeader;
    private ImageView rating_star_1;
    private ImageView rating_star_2;
    private ImageView rating_star_3;
    private ImageView rating_star_4;
    private ImageView rating_star_5;
    private Context mContext;
    /**
     * 0 means no star tapped yet; star taps set 1 to 5 and the last tap wins, so tapping 5 then 2
     * leaves 2.
     */
    private int rateCnt = 0;
    public DialogRateUs(Context context) {
        super(context);
        mContext = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    public DialogRateUs(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_us);

        initView();
    }
    private void initView() {
        btCancel = findViewById(R.id.btCancel);
        // Cancel and close bypass onClickSubmit, so they never set is_rate, whatever star is
        // chosen.
        btCancel.setOnClickListener((v) -> {
            dismiss();
        });
        btClose = findViewById(R.id.btClose);
        btClose.setOnClickListener((v) -> {
            dismiss();
        });
        btSubmit = findViewById(R.id.btSubmit);
        btSubmit.setOnClickListener(this);

        imgHeader = findViewById(R.id.imgHeader);
        rating_star_1 = findViewById(R.id.rating_star_1);
        rating_star_1.setOnClickListener(this);
        rating_star_2 = findViewById(R.id.rating_star_2);
        rating_star_2.setOnClickListener(this);
        rating_star_3 = findViewById(R.id.rating_star_3);
        rating_star_3.setOnClickListener(this);
        rating_star_4 = findViewById(R.id.rating_star_4);
        rating_star_4.setOnClickListener(this);
        rating_star_5 = findViewById(R.id.rating_star_5);
        rating_star_5.setOnClickListener(this);
    }
    /**
     * Public, so it can also be called directly; it reads only rateCnt, not the star images.
     */
    public void onClickSubmit() {
        // Only a five-star rating leads to the store page
        if (rateCnt == 5) {
            // The flag is written before the store launch, so it stays set even if both launches
            // fail.
            PreferencesHelper.putBoolean("is_rate", true);
            // Tries the market scheme first; with no app to handle it, ActivityNotFoundException
            // switches to the web address of the same listing.
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(goToPlayStore);
            } catch (ActivityNotFoundException e) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
            }
            // Example: star 5 then submit sets the flag, opens the listing and closes; star 3 then
            // submit only closes.
            dismiss();
        } else if (rateCnt > 0) {
            dismiss();
        }
    }
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Submit shares this handler with the five stars; cancel and close use their own lambdas.
        if (id == R.id.btSubmit) {
            onClickSubmit();
        } else if (id == R.id.rating_star_1) {
            // Each star branch sets all five images, active up to the tapped index and inactive
            // after it, so a lower tap clears higher stars.
            imgHeader.setImageResource(R.drawable.ic_rate_us_header_1);
            rating_star_1.setImageResource(R.drawable.ic_star_active);
            rating_star_2.setImageResource(R.drawable.ic_star_inactive);
            rating_star_3.setImageResource(R.drawable.ic_star_inactive);
            rating_star_4.setImageResource(R.drawable.ic_star_inactive);
            rating_star_5.setImageResource(R.drawable.ic_star_inactive);
            rateCnt = 1;
        } else if (id == R.id.rating_star_2) {
            imgHeader.setImageResource(R.drawable.ic_rate_us_header_2);
            rating_star_1.setImageResource(R.drawable.ic_star_active);
            rating_star_2.setImageResource(R.drawable.ic_star_active);
            rating_star_3.setImageResource(R.drawable.ic_star_inactive);
            rating_star_4.setImageResource(R.drawable.ic_star_inactive);
            rating_star_5.setImageResource(R.drawable.ic_star_inactive);
            rateCnt = 2;
        } else if (id == R.id.rating_star_3) {
            imgHeader.setImageResource(R.drawable.ic_rate_us_header_3);
            rating_star_1.setImageResource(R.drawable.ic_star_active);
            rating_star_2.setImageResource(R.drawable.ic_star_active);
            rating_star_3.setImageResource(R.drawable.ic_star_active);
            rating_star_4.setImageResource(R.drawable.ic_star_inactive);
            rating_star_5.setImageResource(R.drawable.ic_star_inactive);
            rateCnt = 3;
        } else if (id == R.id.rating_star_4) {
            imgHeader.setImageResource(R.drawable.ic_rate_us_header_4);
            rating_star_1.setImageResource(R.drawable.ic_star_active);
            rating_star_2.setImageResource(R.drawable.ic_star_active);
            rating_star_3.setImageResource(R.drawable.ic_star_active);
            rating_star_4.setImageResource(R.drawable.ic_star_active);
            rating_star_5.setImageResource(R.drawable.ic_star_inactive);
            rateCnt = 4;
        } else if (id == R.id.rating_star_5) {
            imgHeader.setImageResource(R.drawable.ic_rate_us_header_5);
            rating_star_1.setImageResource(R.drawable.ic_star_active);
            rating_star_2.setImageResource(R.drawable.ic_star_active);
            rating_star_3.setImageResource(R.drawable.ic_star_active);
            rating_star_4.setImageResource(R.drawable.ic_star_active);
            rating_star_5.setImageResource(R.drawable.ic_star_active);
            // Only this value makes onClickSubmit open the store listing.
            rateCnt = 5;
        }
    }
}
