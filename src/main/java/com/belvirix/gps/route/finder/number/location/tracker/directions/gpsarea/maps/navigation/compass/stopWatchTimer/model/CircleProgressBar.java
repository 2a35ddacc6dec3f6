package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring drawn as an arc. The progress (0 to 100) sweeps that share of the custom max (360 degrees
 * unless set otherwise) clockwise from the start position; a faint track under it shows the whole
 * span. Angles are the canvas's: 0 is three o'clock, 270 twelve o'clock.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float startPositionInDegrees = 270;
    private float customMax = 360;
    private int[] gradientColours;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF4A5C"));
    }

    public void setStartPositionInDegrees(int degrees) {
        startPositionInDegrees = degrees;
        invalidate();
    }

    public void setCustomMax(int degrees) {
        customMax = degrees;
        invalidate();
    }

    /** A percentage of the custom max; values outside 0 to 100 draw as the nearest end. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setLinearGradientProgress(boolean useGradient, int[] colours) {
        gradientColours = useGradient ? colours : null;
        progressPaint.setShader(null);
        invalidate();
    }

    public void setRoundEdgeProgress(boolean roundEdge) {
        progressPaint.setStrokeCap(roundEdge ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (gradientColours != null && progressPaint.getShader() == null) {
            progressPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), gradientColours, null, Shader.TileMode.CLAMP));
        }
        canvas.drawArc(bounds, startPositionInDegrees, customMax, false, trackPaint);
        float share = Math.max(0, Math.min(100, progress)) / 100f;
        canvas.drawArc(bounds, startPositionInDegrees, customMax * share, false, progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the view, so it is made again for the new size.
        progressPaint.setShader(null);
    }
}
