/*
 * A stand-in for az.plainpie.PieView (the PlainPie library), not served on Maven Central. Only
 * the members that DownloadDialog calls: a round view that fills a pie slice for the percentage
 * and writes the percentage in its middle.
 */
package az.plainpie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        slicePaint.setColor(Color.BLUE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setPercentageTextSize(15);
    }

    /** Colour of the filled slice. */
    public void setPercentageBackgroundColor(int color) {
        slicePaint.setColor(color);
        invalidate();
    }

    /** Size of the percentage text, in sp. */
    public void setPercentageTextSize(float size) {
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    /** Clamped to 0..100. */
    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawOval(oval, backgroundPaint);
        canvas.drawArc(oval, -90f, 360f * percentage / 100f, true, slicePaint);
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(Math.round(percentage) + "%", oval.centerX(), y, textPaint);
    }
}
