/*
 * Shows a splash screen with five animated clouds and a blind image the user can drag up and down,
 * and opens InputAirlineDetails when Start is pressed. Layout heights are not available in
 * onCreate. A delayed message to measuresHandler therefore reads them half a second later,
 * computes the blind's padding range, reveals the blind and starts its animation. onTouch then
 * shifts the top padding of blindLayout by the finger's vertical movement, clamped to that range.
 */
package seat.tracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Splash extends Activity implements View.OnClickListener, View.OnTouchListener {

	RelativeLayout screen;
	RelativeLayout sky;
	RelativeLayout blindLayout;
	ImageView blind;
	
	/**
	 * Touch point at the last ACTION_DOWN, in the touched view's coordinates.
	 */
	PointF start = new PointF(0, 0);
	int blindHeight;
	/**
	 * Current top padding of blindLayout and its allowed bounds; all stay zero until
	 * measuresHandler runs.
	 */
	int blindPadding;
	int blindLayoutPaddingMax;
	int blindLayoutPaddingMin;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        Button start = (Button)findViewById(R.id.start);
        start.setOnClickListener(this);
        
        ImageView c1 = (ImageView)findViewById(R.id.cloud1);
        Animation c1animation = AnimationUtils.loadAnimation(this, R.anim.cloud1);
        c1.startAnimation(c1animation);
        ImageView c2 = (ImageView)findViewById(R.id.cloud2);
        Animation c2animation = AnimationUtils.loadAnimation(this, R.anim.cloud2);
        c2.startAnimation(c2animation);
        ImageView c3 = (ImageView)findViewById(R.id.cloud3);
        Animation c3animation = AnimationUtils.loadAnimation(this, R.anim.cloud3);
        c3.startAnimation(c3animation);
        ImageView c4 = (ImageView)findViewById(R.id.cloud4);
        Animation c4animation = AnimationUtils.loadAnimation(this, R.anim.cloud4);
        c4.startAnimation(c4animation);
        ImageView c5 = (ImageView)findViewById(R.id.cloud5);
        Animation c5animation = AnimationUtils.loadAnimation(this, R.anim.cloud5);
        c5.startAnimation(c5animation);
        
        screen = (RelativeLayout)findViewById(R.id.screen);        
        sky = (RelativeLayout)findViewById(R.id.sky);
        blindLayout = (RelativeLayout)findViewById(R.id.blindLayout); 
        blind = (ImageView)findViewById(R.id.blind);
        // Hidden until its padding range has been measured, so it cannot be dragged with zero
        // bounds.
        blind.setVisibility(View.GONE);
        blind.setOnTouchListener(this);
        
        // Measure the layout once it has been drawn
        Message msg = measuresHandler.obtainMessage(0);
        measuresHandler.sendMessageDelayed(msg, 500);
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()) {
    		case R.id.start:
    			Intent input = new Intent(this, InputAirlineDetails.class);
    		    startActivity(input);
    		    // finish removes the splash from the back stack, so Back does not return to it.
    		    finish();
    			break;
    	}
    }
    
    private final Handler measuresHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	blindHeight = sky.getHeight();
        	int screenHeight = screen.getHeight();
        	
        	float scale = getResources().getDisplayMetrics().density;
        	// Converts 20 density-independent pixels to pixels with rounding; at density 2.0 this
        	// is 40.
        	int statusbar = (int) (20*scale + 0.5f);
        	// With a screen height of 800 and a sky height of 400 at density 2.0, max = (800 -
        	// 400) / 2 - 40 = 160 and min = 160 - 400 + 50 = -190. The blind therefore starts at
        	// 160 and can be dragged up by 350 pixels.
        	blindPadding = blindLayoutPaddingMax = (((screenHeight - blindHeight)/2) - statusbar);
        	blindLayoutPaddingMin = blindLayoutPaddingMax - blindHeight + 50;
        	
        	blindLayout.setPadding(0, blindPadding, 0, 0);
        	blind.setVisibility(View.VISIBLE);
        	
        	Animation blindanimation = AnimationUtils.loadAnimation(Splash.this, R.anim.blind);
            blind.startAnimation(blindanimation);
        }
    };
    
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				start.set(event.getX(), event.getY());				
				break;
				
			case MotionEvent.ACTION_MOVE: {
				if (v.getId() == R.id.blind) {
    				// The change is the finger's offset from the ACTION_DOWN point, measured in
    				// the blind's own coordinates, which shift as the padding moves the blind.
    				blindPadding += (int) (event.getY() - start.y);
    				
    				if (blindPadding <= blindLayoutPaddingMin)
    					blindPadding = blindLayoutPaddingMin;
    				else if (blindPadding >= blindLayoutPaddingMax)
    					blindPadding = blindLayoutPaddingMax;
    				
    				blindLayout.setPadding(0, blindPadding, 0, 0);
				}
				
				break;
			}
				
			default:
				break;
		}
		
		// Returning true claims the gesture, so MOVE events keep arriving after DOWN.
		return true;
	}
}
