/*
 * Plays an animated GIF from a raw resource in an ImageView by decoding it into a Movie and
 * redrawing each frame. Callers set the resource id, then call drawGif. onDraw picks the frame
 * from the time elapsed since the first draw and invalidates again to keep looping.
 */
package jp.co.recruit_lifestyle.android.floatingview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class GifImageView extends ImageView {
	private int gifImageDrawableId;
	private final Context ctx;
	private Movie movie;
	/**
	 * Zero means no draw has happened yet; the first onDraw stores the current time.
	 */
	private long gifStart = 0;

	public GifImageView(Context context) {
		super(context);
		setFocusable(true);
		ctx = context;
	}

	@Override protected void onDraw(Canvas canvas) {
		long now = System.currentTimeMillis();
		if (this.gifStart == 0) {
			this.gifStart = now;
		}

		if (this.movie != null) {
			int duration = this.movie.duration();

			// A reported duration of zero falls back to 1000 ms so the modulo below never divides
			// by zero.
			if (duration == 0) {
				duration = 1000;
			}

			// Loop the animation over its duration
			int relTime = (int)((now - gifStart) % duration);

			this.movie.setTime(relTime);

			int width = this.getWidth();
			int height = this.getHeight();
			// Stretches the frame to the view, e.g. a 100x50 movie in a 200x200 view scales 2x
			// wide and 4x high.
			canvas.scale((float) width / (float) this.movie.width(),
					(float) height / (float) this.movie.height());

			this.movie.draw(canvas, 1f, 1f);

			// Schedules the next frame, so redrawing continues for as long as a movie is set.
			this.invalidate();
		}
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (null != this.movie) {
			// Integer division: a spec height of 250 over a movie height of 100 gives scale 2 and
			// a 200-high view, while any height below the movie's gives 0.
			final int scale = MeasureSpec.getSize(heightMeasureSpec) / this.movie.height();
			setMeasuredDimension(this.movie.width() * scale, this.movie.height() * scale);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	public int getGifImageDrawableId() {
		return gifImageDrawableId;
	}

	public void setGifImageDrawableId(int gifImageDrawableId) {
		this.gifImageDrawableId = gifImageDrawableId;
	}

	/**
	 * Needs setGifImageDrawableId first, since it opens whatever id is stored.
	 */
	public void drawGif() {
		Resources res = ctx.getResources();
		InputStream raw = res.openRawResource(this.gifImageDrawableId);
		this.movie = Movie.decodeStream(raw);
		try {
			raw.close();
		} catch (IOException ignored) {
		}
        invalidate();
	}
}
