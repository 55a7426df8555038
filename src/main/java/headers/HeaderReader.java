package headers;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Headers;
import okio.BufferedSource;

/** Reads a block of header lines. */
public final class HeaderReader {
    private final BufferedSource source;
    private long headerLimit;

    public HeaderReader(BufferedSource source) {
        Objects.requireNonNull(source, "source");
        this.source = source;
        this.headerLimit = 262144;
    }

    /**
     * Reads lines from {@link #source} until an empty line and returns them as headers.
     */
    public final Headers readHeaders() throws IOException {
        Headers.Builder headers = new Headers.Builder();
        while (true) {
            String line = readLine();
            if (line.length() == 0) {
                break;
            }
            headers.addLenient$okhttp(line);
        }
        return headers.build();
    }

    public final String readLine() throws IOException {
        String line = source.readUtf8LineStrict(headerLimit);
        headerLimit -= line.length();
        return line;
    }
}
