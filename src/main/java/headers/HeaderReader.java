package headers;

import he.f_2;

import java.io.EOFException;

import jf.h_2;

import ve.v_2;

/** Reads a block of header lines. */
public final class HeaderReader {
    private final h_2 source;
    private long headerLimit;

    static {
        new Companion(null);
    }

    public HeaderReader(h_2 source) {
        he.h_2.e(source, "source");
        this.source = source;
        this.headerLimit = 262144;
    }

    /**
     * Reads lines from {@link #source} until an empty line and returns them as headers.
     */
    public final v_2 readHeaders() throws EOFException {
        v_2.a_2 headers = new v_2.a_2();
        while (true) {
            String line = readLine();
            if (line.length() == 0) {
                break;
            }
            headers.c(line);
        }
        return headers.e();
    }

    public final String readLine() throws EOFException {
        String line = source.s0(headerLimit);
        headerLimit -= line.length();
        return line;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(f_2 $constructor_marker) {
            this();
        }
    }
}
