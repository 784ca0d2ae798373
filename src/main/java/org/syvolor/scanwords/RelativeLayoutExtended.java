/*
 * A RelativeLayout whose touch handling runs as usual but always reports the event as not
 * consumed.
 */
package org.syvolor.scanwords;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutExtended extends RelativeLayout {

    public RelativeLayoutExtended(Context context) {
        super(context);
    }

    public RelativeLayoutExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutExtended(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativeLayoutExtended(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false, even for ACTION_DOWN, means Android sends this view none of the rest of
     * that gesture and lets the parent handle the event instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        return false;
    }
}
