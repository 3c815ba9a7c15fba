/*
 * The view holds no download logic: callers move it between states and set the progress, every
 * setter stores its value and calls invalidate, and onDraw repaints entirely from currState,
 * maxProgress and currentProgress. Clicks come back through addOnClickListener instead of the
 * plain View listener.
 */
package sollebex.nikunj.nikssmanager2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round download button with four states: idle (1), indeterminate (2), determinate (3) and
 * finished (4). A click reaches the listeners as idle, cancel (while downloading) or finish,
 * after the current state.
 */
public class DownloadButtonProgress extends View {

    public static final int STATE_IDLE = 1;
    public static final int STATE_INDETERMINATE = 2;
    public static final int STATE_DETERMINATE = 3;
    public static final int STATE_FINISHED = 4;

    public interface OnClickListener {
        void onIdleButtonClick(View view);

        void onCancelButtonClick(View view);

        void onFinishButtonClick(View view);
    }

    /**
     * Listeners run in the order they were added. There is no removal, and a listener added twice
     * is called twice per click.
     */
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int currState = STATE_IDLE;
    /**
     * A value of 0 or less hides the determinate arc, since onDraw only draws it when maxProgress
     * > 0.
     */
    private int maxProgress = 100;
    private int currentProgress;

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the view's single View click listener. If a caller later calls
        // setOnClickListener on this view, this dispatcher is replaced and the added listeners
        // stop firing.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currState is read once per listener, so a listener that changes the state
                // changes which callback the listeners after it receive.
                for (OnClickListener listener : clickListeners) {
                    if (currState == STATE_IDLE)
                        listener.onIdleButtonClick(v);
                    else if (currState == STATE_FINISHED)
                        listener.onFinishButtonClick(v);
                    else
                        listener.onCancelButtonClick(v);
                }
            }
        });
    }

    public void addOnClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public int getCurrState() {
        return currState;
    }

    public void setIdle() {
        setState(STATE_IDLE);
    }

    public void setIndeterminate() {
        setState(STATE_INDETERMINATE);
    }

    public void setDeterminate() {
        setState(STATE_DETERMINATE);
    }

    public void setFinish() {
        setState(STATE_FINISHED);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * The value is not clamped: anything at or above maxProgress gives a sweep of 360° or more,
     * which draws a full ring.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    private void setState(int state) {
        currState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring's width scales with the view. For example, a width of 48 gives a stroke of 4;
        // any width below 24 falls back to 2.
        float stroke = Math.max(2f, getWidth() / 12f);
        // The oval is inset by the whole stroke width on every side.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStrokeWidth(stroke);
        paint.setStyle(currState == STATE_FINISHED ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(currState == STATE_FINISHED ? Color.rgb(67, 160, 71) : Color.LTGRAY);
        // In the finished state this is a filled disc; in every other state it is a grey ring
        // underneath the blue marks.
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(30, 136, 229));
        if (currState == STATE_INDETERMINATE) {
            // Android measures angles from 3 o'clock, clockwise, so -90 starts the arc at 12
            // o'clock. This is a fixed quarter arc.
            canvas.drawArc(bounds, -90, 90, false, paint);
        } else if (currState == STATE_DETERMINATE && maxProgress > 0) {
            // The sweep is computed in float. For example, 25 of 100 gives 360 × 25 / 100 = 90°, a
            // quarter ring.
            canvas.drawArc(bounds, -90, 360f * currentProgress / maxProgress, false, paint);
        } else if (currState == STATE_IDLE) {
            // a down arrow
            float cx = bounds.centerX(), top = bounds.top + bounds.height() / 4, bottom = bounds.bottom - bounds.height() / 4;
            canvas.drawLine(cx, top, cx, bottom, paint);
            // These two slanted strokes meet at the bottom of the shaft and form the arrow head.
            canvas.drawLine(cx - bounds.width() / 6, bottom - bounds.height() / 6, cx, bottom, paint);
            canvas.drawLine(cx + bounds.width() / 6, bottom - bounds.height() / 6, cx, bottom, paint);
        }
    }
}
