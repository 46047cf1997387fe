/*
 * Holds one frame of waveform bytes; the constructor keeps the caller's array, not a copy.
 */
package app.visualizer;

public class WaveformData {
    public byte[] data;

    public WaveformData(byte[] data) {
        this.data = data;
    }
}
