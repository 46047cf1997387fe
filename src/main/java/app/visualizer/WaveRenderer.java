/*
 * Draws a waveform as a ring. Each sample becomes a point on a circle whose radius follows the
 * sample value, and consecutive points are joined. The ring pulses in size while the colour
 * optionally cycles.
 */
package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaveRenderer extends Renderer {
    private Paint paint;
    private boolean animate;
    private float hue = 0;
    float phase = 0;
    float mix = 0.33f;

    public WaveRenderer(Paint paint, boolean animate) {
        this.paint = paint;
        this.animate = animate;
    }

    private void updateColor() {
        // The channel sines are 2 radians apart, close to a third of a turn, so the colour sweeps
        // the spectrum.
        int r = (int) Math.floor(128 * (1 + Math.sin(hue)));
        int g = (int) Math.floor(128 * (1 + Math.sin(hue + 2)));
        int b = (int) Math.floor(128 * (1 + Math.sin(hue + 4)));
        paint.setColor(Color.argb(128, r, g, b));
        hue = (float) (hue + 0.03);
    }

    // Maps a (position, value) pair onto a pulsing circle around the centre of rect
    private float[] computePoint(float[] point, Rect rect) {
        double cx = rect.width() / 2;
        double cy = rect.height() / 2;
        double t = 2 * point[0] * Math.PI;
        double r = (1 - mix) * (rect.width() / 2) + mix * point[1] / 2;
        // scale runs from 0.2 to 2.2, so dividing by 2.2 multiplies the radius by about 0.09 to
        // 1.0; with phase rising 0.04 per frame, one pulse takes about 157 frames.
        double scale = Math.sin(phase) + 1.2;
        r = r * scale / 2.2;
        float p[] = new float[2];
        p[0] = (float) (cx + r * Math.sin(t));
        p[1] = (float) (cy + r * Math.cos(t));

        return p;
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData waveformData, Rect rect) {
        if (animate) {
            updateColor();
        }
        for (int i = 0; i < waveformData.data.length-1; i++) {
            float startPoint[] = computePoint(new float[]{
                    (float) i / (float) (waveformData.data.length - 1),
                    rect.height() / 2 + ((byte)(waveformData.data[i] + 128) * (rect.height() / 2)) / 128
            }, rect);
            points[i * 4] = startPoint[0];
            points[i * 4 + 1] = startPoint[1];
            float endPoint[] = computePoint(new float[]{
                    (float) (i+1) / (float) (waveformData.data.length - 1),
                    rect.height() / 2 + ((byte)(waveformData.data[i+1] + 128) * (rect.height() / 2)) / 128
            }, rect);
            points[i * 4 + 2] = endPoint[0];
            points[i * 4 + 3] = endPoint[1];
        }
        canvas.drawLines(points, paint);

        phase = (float) (phase + 0.04);
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect rect) {
    }
}
