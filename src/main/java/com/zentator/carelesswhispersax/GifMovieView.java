/*
 * Animates a GIF in a loop: the stream is decoded once, the view is sized to the movie, and each
 * draw picks the frame from elapsed time.
 */
package com.zentator.carelesswhispersax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

public class GifMovieView extends View {

	private final Movie movie;
	private long start;

	public GifMovieView(Context context, InputStream stream) {
		super(context);
		movie = stream == null ? null : Movie.decodeStream(stream);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(movie == null ? 0 : movie.width(), movie == null ? 0 : movie.height());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) {
			start = now;
		}
		int duration = movie.duration();
		// Elapsed 2500 ms in a 1000 ms movie shows time 500; zero duration avoids the modulo by
		// zero.
		movie.setTime(duration == 0 ? 0 : (int) ((now - start) % duration));
		movie.draw(canvas, 0, 0);
		invalidate();
	}
}
