/*
 * Gesture listener that claims every single tap-up, so GestureDetector.onTouchEvent returns true
 * for it.
 */
package com.valrotia.czechlotterygenerator;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

}
