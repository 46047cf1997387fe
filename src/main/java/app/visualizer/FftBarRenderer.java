/*
 * Draws an FFT as vertical bars, one for each step-th byte pair, with each bar's length taken from
 * the pair's power in decibels. Bars rise from the bottom edge, or hang from the top when mirror
 * is set.
 */
package app.visualizer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class FftBarRenderer extends Renderer {
    private Paint paint;
    private int step;
    private boolean mirror;

    public FftBarRenderer(int step, Paint paint, boolean mirror) {
        this.step = step;
        this.paint = paint;
        this.mirror = mirror;
    }

    @Override
    public void drawWaveform(Canvas canvas, WaveformData waveformData, Rect rect) {
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect rect) {
        for (int i = 0; i < fftData.data.length/step; i++) {
            // x is i*4*step pixels whatever the rect width, so step 4 puts bars 16 px apart; both
            // ends share it, which makes each line vertical.
            fftPoints[i * 4] = i * 4 * step;
            fftPoints[i * 4 + 2] = fftPoints[i * 4];
            // Squares and sums the bytes at i*step and i*step+1, then takes 10*log10; for example,
            // 3 and 4 give 25, or 13.98 dB, truncated to 13, so the bar spans 2*13-10 = 16 px.
            int dbValue = (int) (10 * Math.log10(fftData.data[i * step] * fftData.data[i * step] + fftData.data[i * step + 1] * fftData.data[i * step + 1]));
            if (mirror) {
                fftPoints[i * 4 + 1] = 0;
                fftPoints[i * 4 + 3] = 2 * dbValue - 10;
            } else {
                fftPoints[i * 4 + 1] = rect.height();
                fftPoints[i * 4 + 3] = rect.height() - (2 * dbValue - 10);
            }
        }
        canvas.drawLines(fftPoints, paint);
    }
}
