/*
 * Draws an FFT as radial line segments around a circle that pulses and spins. Each step-th bin
 * gives an inner and an outer value from its log power. computePoint maps position to an angle and
 * value to a radius, and the phases and colour advance once per drawFft call.
 */
package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class PolarRenderer extends Renderer {
    private Paint paint;
    private int step;
    private boolean animate;
    private float hue = 0;
    float phaseA = 0;
    float phaseB = 0;
    /**
     * ratio sets how deep the pulse goes; mix weights the value against the base radius of
     * width/2.
     */
    float ratio = 0.4f;
    float mix = 0.4f;

    public PolarRenderer(Paint paint, int step, boolean animate) {
        this.paint = paint;
        this.step = step;
        this.animate = animate;
    }

    private void updateColor() {
        int r = (int) Math.floor(128 * (1 + Math.sin(hue)));
        int g = (int) Math.floor(128 * (1 + Math.sin(hue + 2)));
        int b = (int) Math.floor(128 * (1 + Math.sin(hue + 4)));
        paint.setColor(Color.argb(128, r, g, b));
        hue = (float) (hue + 0.03);
    }

    // Maps a (position, value) pair onto a pulsing, rotating circle around the centre of rect
    private float[] computePoint(float[] point, Rect rect) {
        double cX = rect.width() / 2;
        double cY = rect.height() / 2;
        double theta = 2 * point[0] * Math.PI;
        double radius = (1 - mix) * (rect.width() / 2) + mix * point[1] / 2;
        // With ratio 0.4, scale swings between 0.6 and 1.0 as phaseA advances; phaseB rotates the
        // figure, and angle 0 points straight down.
        double scale = (1 - ratio) + ratio * (1 + Math.sin(phaseA)) / 2;
        radius *= scale;
        double x = cX + radius * Math.sin(theta + phaseB);
        double y = cY + radius * Math.cos(theta + phaseB);
        float p[] = new float[2];
        p[0] = (float) x;
        p[1] = (float) y;
        return p;
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData waveformData, Rect rect) {
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect rect) {
        if (animate) {
            updateColor();
        }
        for (int i = 0; i < fftData.data.length/step; i++) {
            // Log10 of the pair's power times 75; for example, bytes 3 and 4 give log10(25)*75,
            // about 104.8.
            float magnitude = (float) Math.log10(fftData.data[i * step] * fftData.data[i * step] + fftData.data[i * step + 1] * fftData.data[i * step + 1]) * 75;
            float mirroredPointTop[] = computePoint(new float[]{
                    (float) (i * step) / (float) (fftData.data.length - 1),
                    rect.height() / 2 - magnitude/4
            }, rect);
            fftPoints[i * 4] = mirroredPointTop[0];
            fftPoints[i * 4 + 1] = mirroredPointTop[1];
            // In a 400x400 rect at phase 0, the values 173.8 and 304.8 become radii 154.8 and
            // 181.0; scaled by 0.8, the segment runs from about 124 to 145 px from the centre.
            float mirroredPointBot[] = computePoint(new float[]{
                    (float) (i * step) / (float) (fftData.data.length - 1),
                    rect.height() / 2 + magnitude
            }, rect);
            fftPoints[i * 4 + 2] = mirroredPointBot[0];
            fftPoints[i * 4 + 3] = mirroredPointBot[1];
        }
        canvas.drawLines(fftPoints, paint);
        // The phases advance after drawing, so the pulse and spin speeds follow the frame rate.
        phaseA = (float) (phaseA + 0.13);
        phaseB = (float) (phaseB + 0.28);
    }
}
