// Stands in for the LZMA SDK's output window (LZ.OutWindow): the sliding dictionary that the
// decoder reads matches from, written out to the stream each time it fills.
package compression.lz;

import java.io.IOException;
import java.io.OutputStream;

public class OutWindow {
    public byte[] buffer;
    public int pos;
    public int windowSize = 0;
    public int streamPos;
    public OutputStream stream;

    public void createBuffer(int windowSize) {
        if (buffer == null || this.windowSize != windowSize)
            buffer = new byte[windowSize];
        this.windowSize = windowSize;
        pos = 0;
        streamPos = 0;
    }

    public void setOutput(OutputStream stream) throws IOException {
        close();
        this.stream = stream;
    }

    public void close() throws IOException {
        flush();
        stream = null;
    }

    public void reset(boolean solid) {
        if (!solid) {
            streamPos = 0;
            pos = 0;
        }
    }

    public void flush() throws IOException {
        int size = pos - streamPos;
        if (size == 0)
            return;
        stream.write(buffer, streamPos, size);
        if (pos >= windowSize)
            pos = 0;
        streamPos = pos;
    }

    public void copyMatch(int distance, int len) throws IOException {
        int from = pos - distance - 1;
        if (from < 0)
            from += windowSize;
        for (; len != 0; len--) {
            if (from >= windowSize)
                from = 0;
            buffer[pos++] = buffer[from++];
            if (pos >= windowSize)
                flush();
        }
    }

    public void putByte(byte b) throws IOException {
        buffer[pos++] = b;
        if (pos >= windowSize)
            flush();
    }

    public byte getByte(int distance) {
        int from = pos - distance - 1;
        if (from < 0)
            from += windowSize;
        return buffer[from];
    }
}
