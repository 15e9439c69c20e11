/*
 * Draws a grey track, a blue selected segment and two round thumbs, and maps between values and x
 * positions across the view width minus one thumb radius at each end. A touch picks a thumb on
 * ACTION_DOWN, and each following event clamps the touched value and passes it to that thumb's
 * setter, which keeps left <= right. The listener hears only touch changes, either on every move
 * or just on release, as set by setNotifyWhileDragging.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range (left <= right) inside [min, max]. A touch drags the
 * nearer thumb; values are Long. Values set by code do not notify the listener.
 */
public class BMPEProgressBar extends View {

    public interface RangeChangeListener {
        void onRangeChanged(BMPEProgressBar bar, Number min, Number max);
    }

    /**
     * The thumb radius is 12 dp in pixels. It also sets the inset at each end of the track, the
     * track's stroke width and the default height.
     */
    private final float radius = 12 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * min and max bound the range, and left and right are the selected ends.
     */
    private long min = 0, max = 100, left = 0, right = 100;
    private boolean notifyWhileDragging, draggingLeft;
    private RangeChangeListener listener;

    public BMPEProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    /** The selection becomes the whole range. */
    public void setRangeValues(Number min, Number max) {
        this.min = left = min.longValue();
        this.max = right = max.longValue();
        invalidate();
    }

    public Number getSelectedLeftValue() {
        return left;
    }

    public Number getSelectedRightValue() {
        return right;
    }

    public void setSelectedLeftValue(Number value) {
        // Clamped to [min, right]: with min 0 and right 40, a value of 55 becomes 40, so the
        // thumbs cannot cross.
        left = Math.max(min, Math.min(value.longValue(), right));
        invalidate();
    }

    public void setSelectedRightValue(Number value) {
        right = Math.min(max, Math.max(value.longValue(), left));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        // Example: a width of 224 px, radius 12 and range 0..100 put value 50 at 12 + 50 * 200 /
        // 100 = 112. An empty range (max == min) puts every value at the left inset, which avoids
        // dividing by zero.
        return radius + (max > min ? (value - min) * (getWidth() - 2 * radius) / (max - min) : 0);
    }

    private long toValue(float x) {
        float width = getWidth() - 2 * radius;
        // Reverses toX and rounds to the nearest value. An x inside the left inset gives a value
        // below min, which onTouchEvent clamps. A view too narrow for both insets returns min.
        return width <= 0 ? min : min + Math.round((x - radius) / width * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long value = Math.max(min, Math.min(max, toValue(event.getX())));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float dl = Math.abs(event.getX() - toX(left)), dr = Math.abs(event.getX() - toX(right));
            // The thumb nearer the touch is dragged. On a tie, such as overlapping thumbs, a touch
            // below left takes the left thumb and any other touch takes the right one, so the pair
            // can be pulled apart in either direction.
            draggingLeft = dl < dr || (dl == dr && value < left);
            // Stops a scrolling parent from taking over the gesture during the drag.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            // Other actions, such as cancel, are consumed without moving a thumb or notifying the
            // listener.
            return true;
        }
        if (draggingLeft) setSelectedLeftValue(value);
        else setSelectedRightValue(value);
        if (listener != null && (notifyWhileDragging || action == MotionEvent.ACTION_UP)) {
            listener.onRangeChanged(this, left, right);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height defaults to three radii unless the parent's spec fixes it; the width takes
        // whatever the spec offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (radius * 3), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, l = toX(left), r = toX(right);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFF1565C0);
        canvas.drawLine(l, y, r, y, paint);
        canvas.drawCircle(l, y, radius, paint);
        canvas.drawCircle(r, y, radius, paint);
    }
}
