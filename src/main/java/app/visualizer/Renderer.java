/*
 * Base class for visualizer renderers. The final render methods grow a float buffer to four floats
 * per data byte, then call the subclass drawing hook. Buffers only grow, so they are reused across
 * frames, and the draw hooks rely on render having allocated them.
 */
package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Renderer {
    protected float[] points;
    protected float[] fftPoints;

    public final void renderWaveform(Canvas canvas, WaveformData waveformData, Rect rect) {
        if (points == null || points.length < waveformData.data.length * 4) {
            points = new float[waveformData.data.length * 4];
        }
        drawWaveform(canvas, waveformData, rect);
    }

    public abstract void drawWaveform(Canvas canvas, WaveformData waveformData, Rect rect);

    public final void renderFft(Canvas canvas, FftData fftData, Rect rect) {
        if (fftPoints == null || fftPoints.length < fftData.data.length * 4) {
            fftPoints = new float[fftData.data.length * 4];
        }
        drawFft(canvas, fftData, rect);

    }

    public abstract void drawFft(Canvas canvas, FftData fftData, Rect rect);
}
