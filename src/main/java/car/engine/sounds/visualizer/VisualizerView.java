/*
 * Draws audio from a linked MediaPlayer through a list of pluggable renderers. link attaches a
 * Visualizer to the player's audio session and has it capture both waveform and FFT. Each capture
 * callback stores the newest bytes and invalidates the view, and onDraw wraps those bytes and
 * passes them, with the full view bounds, to every renderer in list order. release frees the
 * Visualizer, and clearRenderers and addRenderer can swap what is drawn at any time.
 */
package car.engine.sounds.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.visualizer.FftData;
import app.visualizer.Renderer;
import app.visualizer.WaveformData;

/**
 * Captures the waveform and FFT of a linked player and hands the latest bytes of each to every
 * renderer on each draw.
 */
public class VisualizerView extends View {

	private byte[] waveformBytes;
	private byte[] fftBytes;
	private final Rect rect = new Rect();
	private final ArrayList<Renderer> renderers = new ArrayList<Renderer>();
	private Visualizer visualizer;

	public VisualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Attaches a new Visualizer to the player's audio session; call release before linking
	 * another player.
	 */
	public void link(MediaPlayer player) {
		visualizer = new Visualizer(player.getAudioSessionId());
		// Index 1 of the range is the largest capture size, so each capture holds the most samples
		// the device allows.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
			public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
				waveformBytes = bytes;
				invalidate();
			}

			public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
				fftBytes = bytes;
				invalidate();
			}
		}, Visualizer.getMaxCaptureRate() / 2, true, true);
		visualizer.setEnabled(true);
	}

	public void addRenderer(Renderer renderer) {
		renderers.add(renderer);
	}

	public void clearRenderers() {
		renderers.clear();
	}

	public void release() {
		if (visualizer != null) {
			visualizer.release();
			visualizer = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The rect is reused across draws, so no new Rect is made on each frame.
		rect.set(0, 0, getWidth(), getHeight());
		for (Renderer renderer : renderers) {
			// Until the first capture of a kind arrives its array is null, and renderers are not
			// given that kind.
			if (waveformBytes != null) {
				renderer.renderWaveform(canvas, new WaveformData(waveformBytes), rect);
			}
			if (fftBytes != null) {
				renderer.renderFft(canvas, new FftData(fftBytes), rect);
			}
		}
	}
}
