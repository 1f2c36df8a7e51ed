package com.zentator.carelesswhispersax;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class SaxActivity extends Activity {

	private MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sax);
		
		final RelativeLayout rel1 = findViewById(R.id.rel1);
														//The Sax button on the screen
		final Button saxBtn = findViewById(R.id.button1); 
		
		// If either asset fails to open, that stream and any after it stay null and are still
		// passed on.
		InputStream gif1 = null;
		InputStream gif2 = null;
		
		try {
			gif1 = getAssets().open("gif.gif");
			gif2 = getAssets().open("happy.gif");
		} catch (IOException e) {
			e.printStackTrace();
		}
					//Creates a new Gif view, based on the InputStream opened.
		GifMovieView gmv1 = new GifMovieView(this, gif1);
		GifMovieView gmv2 = new GifMovieView(this, gif2);
					//Put the Gifs in the activity
		rel1.addView(gmv1);
		// Added later, gmv2 draws above gmv1.
		rel1.addView(gmv2);
					//Hide everything
		rel1.setVisibility(View.INVISIBLE);

		mp = MediaPlayer.create(this, R.raw.sax_loop);
		
					/*When the Sax song ends, hides the animation
					 * and shows the button again.
					 */
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				
				rel1.setVisibility(View.INVISIBLE);
				saxBtn.setVisibility(View.VISIBLE);
				saxBtn.setClickable(true);
			}
			
		});
		
					//Deals with the button click and start the animation
		saxBtn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {

				// Once playback has completed, start() plays again from the beginning, so each tap
				// replays the whole loop.
				mp.start();

				rel1.setVisibility(View.VISIBLE);
				saxBtn.setVisibility(View.INVISIBLE);
				// The button stays disabled until onCompletion re-enables it, keeping one playback
				// per tap.
				saxBtn.setClickable(false);

			}
			
		});

	}

	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_sax, menu);
		// Returning true shows the menu.
		return true;
	}

}
