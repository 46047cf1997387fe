/*
 * Holds one frame of FFT bytes; the constructor keeps the caller's array, not a copy.
 */
package app.visualizer;

public class FftData {
    public byte[] data;

    public FftData(byte[] data) {
        this.data = data;
    }
}
