package qrcode;

import dc.e_2;
import dc.i_2;

import ib.c_2;
import ib.f_2;
import ib.j_2;
import ib.l_2;
import ib.n_2;
import ib.o_2;
import ib.p_2;

import java.util.List;
import java.util.Map;

import mb.b_2;
import mb.g_2;

public class QrCodeReader implements l_2 {
    private static final p_2[] EMPTY_POINTS = new p_2[0];
    private final e_2 detector = new e_2();

    private static b_2 extractPureBits(b_2 image) throws j_2 {
        int[] leftTopBlack = image.l();
        int[] rightBottomBlack = image.g();

        if (leftTopBlack == null || rightBottomBlack == null) {
            throw j_2.a();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw j_2.a();
        }
        if (bottom - top != right - left) {
            // Assume a square symbol and derive the right edge from the height.
            right = left + (bottom - top);
            if (right >= image.m()) {
                throw j_2.a();
            }
        }

        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw j_2.a();
        }
        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw j_2.a();
        }

        // Pull back if sampling the last column would go past the right edge
        int leftTuck = left + ((int) (moduleSize * (matrixWidth - 1))) - right;
        if (leftTuck > 0) {
            if (leftTuck > nudge)
                throw j_2.a();
            left -= leftTuck;
        }

        // Pull back if sampling the last row would go past the bottom edge
        int topTuck = top + ((int) (moduleSize * (matrixHeight - 1))) - bottom;
        if (topTuck > 0) {
            if (topTuck > nudge)
                throw j_2.a();
            top -= topTuck;
        }

        b_2 bits = new b_2(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.f(left + (int) (x * moduleSize), iOffset)) {
                    bits.p(x, y);
                }
            }
        }
        return bits;
    }

    private static float calculateModuleSize(int[] leftTopBlack, b_2 image) throws j_2 {
        int height = image.i();
        int width = image.m();

        int x = leftTopBlack[0];
        int y = leftTopBlack[1];

        // Follow the diagonal from the top-left black pixel up to the fifth color change
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.f(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        if (x == width || y == height) {
            throw j_2.a();
        }

        return (x - leftTopBlack[0]) / 7.0f;
    }

    @Override
    public final n_2 a(c_2 image, Map<ib.e_2, ?> hints) throws f_2, j_2 {
        mb.e_2 decoderResult;
        p_2[] points;
        if (hints != null && hints.containsKey(ib.e_2.PURE_BARCODE)) {
            b_2 bits = extractPureBits(image.a());
            decoderResult = detector.c(bits, hints);
            points = EMPTY_POINTS;
        } else {
            g_2 detectorResult = new ec.c_2(image.a()).e(hints);
            decoderResult = detector.c(detectorResult.a(), hints);
            points = detectorResult.b();
        }

        // Adjust the points using the decoder's metadata, if present.
        if (decoderResult.d() instanceof i_2) {
            ((i_2) decoderResult.d()).a(points);
        }

        n_2 result = new n_2(decoderResult.h(), decoderResult.e(), points, ib.a_2.QR_CODE);
        List<byte[]> byteSegments = decoderResult.a();
        if (byteSegments != null) {
            result.h(o_2.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.b();
        if (ecLevel != null) {
            result.h(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.i()) {
            result.h(o_2.STRUCTURED_APPEND_SEQUENCE, decoderResult.g());
            result.h(o_2.STRUCTURED_APPEND_PARITY, decoderResult.f());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }
}
