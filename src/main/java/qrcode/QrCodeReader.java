/*
 * Decodes a QR code from a binarized image with ZXing, in one of two ways chosen by the hints.
 * When PURE_BARCODE is present, extractPureBits assumes the image holds just an upright, unskewed
 * symbol and samples it on a grid whose cell size calculateModuleSize measures; otherwise ZXing's
 * Detector locates the symbol. Either way the resulting bit matrix goes to one shared Decoder, and
 * the decoded text, raw bytes, corner points and any optional metadata are packed into a Result.
 */
package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {
    /**
     * Shared zero-length array used as the result points of a pure decode, which locates no finder
     * or corner points.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    private final Decoder decoder = new Decoder();

    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();

        // Both are null for an image with no black pixel, leaving nothing to sample.
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Example: a crop 84 px high but 80 px wide has right moved to left + 83, trusting the
        // height; if that passes the image edge, there is nothing to sample.
        if (bottom - top != right - left) {
            // Assume a square symbol and derive the right edge from the height.
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // Example: a 21-module symbol at 4 px per module spanning columns 10 to 93 gives round(84
        // / 4) = 21 modules per side.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        top += nudge;
        left += nudge;

        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw NotFoundException.getNotFoundInstance();
        }

        // Pull back if sampling the last column would go past the right edge
        int leftTuck = left + ((int) (moduleSize * (matrixWidth - 1))) - right;
        // Continuing the example, left and top become 12 after the nudge, and the last column is
        // sampled at 12 + (int)(4 × 20) = 92, inside 93, so leftTuck is -1 and nothing moves; a
        // tuck larger than the nudge is rejected.
        if (leftTuck > 0) {
            if (leftTuck > nudge)
                throw NotFoundException.getNotFoundInstance();
            left -= leftTuck;
        }

        // Pull back if sampling the last row would go past the bottom edge
        int topTuck = top + ((int) (moduleSize * (matrixHeight - 1))) - bottom;
        if (topTuck > 0) {
            if (topTuck > nudge)
                throw NotFoundException.getNotFoundInstance();
            top -= topTuck;
        }

        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walking down-right from the top-left black pixel crosses the corner finder pattern, whose
     * runs of 1, 1, 3, 1 and 1 modules end at the fifth colour change, 7 modules in; dividing the
     * pixel distance by 7 gives the module size, so a change 28 px in gives 4 px.
     */
    private static float calculateModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();

        int x = leftTopBlack[0];
        int y = leftTopBlack[1];

        // Follow the diagonal from the top-left black pixel up to the fifth color change
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // The loop breaks at the fifth change before incrementing, so x or y reaches the image
        // edge only when fewer than five changes were found.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }

        return (x - leftTopBlack[0]) / 7.0f;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; its value is not read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = EMPTY_POINTS;
        } else {
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }

        // Adjust the points using the decoder's metadata, if present.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }

        // Optional metadata is attached only when the decoder supplied it, so callers must treat
        // each metadata key as possibly absent.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }
}
