/*
 * Draws a waveform as joined line segments and marks frames whose loudness sets a new peak. Those
 * frames use peakPaint; the others use paint, whose colour cycles when animate is set. The peak
 * then decays, so later frames can mark again.
 */
package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class PeakBarRenderer extends Renderer {
    private Paint paint;
    private Paint peakPaint;
    private boolean animate;
    private float peak = 0;
    private float hue = 0;

    public PeakBarRenderer(Paint paint, Paint peakPaint, boolean animate) {
        this.paint = paint;
        this.peakPaint = peakPaint;
        this.animate = animate;
    }

    private void updateColor() {
        // The channel sines are offset by 0, 1 and 7 radians and scaled into 0..256 at alpha 128;
        // hue advances 0.03 each frame.
        int r = (int) Math.floor(128 * (1 + Math.sin(hue)));
        int g = (int) Math.floor(128 * (1 + Math.sin(hue + 1)));
        int b = (int) Math.floor(128 * (1 + Math.sin(hue + 7)));
        paint.setColor(Color.argb(128, r, g, b));
        hue = (float) (hue + 0.03);
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData waveformData, Rect rect) {
        if (animate) {
            updateColor();
        }
        for (int i = 0; i < waveformData.data.length-1; i++) {
            points[i * 4] = (rect.width() * i) / (waveformData.data.length - 1);
            // Adding 128 and casting back to byte flips the sign bit, so a raw -128 lands on
            // height/2 and a raw 0 lands at height/2 - height/3.
            points[i * 4 + 1] = rect.height() / 2 + ((byte)(waveformData.data[i] + 128) * (rect.height() / 3)) / 128;
            points[i * 4 + 2] = (rect.width() * (i+1)) / (waveformData.data.length - 1);
            points[i * 4 + 3] = rect.height() / 2 + ((byte)(waveformData.data[i+1] + 128) * (rect.height() / 3)) / 128;
        }
        float sum = 0;
        for (int i = 0; i < waveformData.data.length-1; i++) {
            sum += Math.abs(waveformData.data[i]);
        }
        // Mean absolute raw sample over 128; for example, all samples at -128 give (n-1)/n, just
        // under 1.
        float magnitude = sum / (waveformData.data.length * 128);
        if (magnitude > peak) {
            peak = magnitude;
            canvas.drawLines(points, peakPaint);
        }
        else {
            // Decays 1% per frame, halving in about 69 frames, so a new peak needs less and less
            // loudness.
            peak *= 0.99;
            canvas.drawLines(points, paint);
        }
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect rect) {
    }
}
