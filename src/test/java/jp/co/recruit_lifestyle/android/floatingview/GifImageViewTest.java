/*
 * Checks GifImageView with the 4x3 sample GIF: measuring picks the largest whole scale of the GIF
 * that fits the height limit, and drawing stretches the current frame across the laid-out view.
 */
package jp.co.recruit_lifestyle.android.floatingview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View.MeasureSpec;

import com.us.jk.screenrecorderv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifImageViewTest {

    @Test
    public void measuresToAWholeScaleOfTheGifAndDrawsAFrameStretched() {
        GifImageView view = new GifImageView(RuntimeEnvironment.getApplication());
        view.setGifImageDrawableId(R.raw.sample_gif);
        view.drawGif();
        // The GIF is 4x3: a height of 7 at most fits a scale of 2.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(7, MeasureSpec.AT_MOST));
        assertEquals(8, view.getMeasuredWidth());
        assertEquals(6, view.getMeasuredHeight());
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        // Height exactly 100: scale 33 gives 99 high, since 34 would need 102, and 4 times 33
        // gives 132 wide.
        assertEquals(132, view.getMeasuredWidth());
        assertEquals(99, view.getMeasuredHeight());
        view.layout(0, 0, 132, 99);
        Bitmap bitmap = Bitmap.createBitmap(132, 99, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The first draw plays the first frame, a red one.
        assertEquals(Color.RED, bitmap.getPixel(66, 50));
        // A pixel near the bottom-right corner is red too, so the frame covers the whole view.
        assertEquals(Color.RED, bitmap.getPixel(130, 97));
    }
}
