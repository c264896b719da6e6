/*
 * Reports a failed decoder start, keeping the codec name, optional codec info and an error key
 * derived from the numeric code. The short constructor builds the message and key from the format
 * and code and leaves the codec info null.
 */
package unnamed;

public final class DecoderInitException extends Exception {
    public final String codecName;
    public final CodecInfo decoderInfo;
    public final String errorKey;

    public DecoderInitException(MediaFormatInfo format, DecoderError cause, int errorCode) {
        // The codec name is taken from the format's mimeType; with code -5 the message reads
        // "Decoder init failed: [-5], " followed by the format text.
        this(message(format, errorCode), cause, format.mimeType, null, errorKey(errorCode));
    }

    public DecoderInitException(String message, Throwable cause, String codecName, CodecInfo decoderInfo, String errorKey) {
        super(message, cause);
        this.codecName = codecName;
        this.decoderInfo = decoderInfo;
        this.errorKey = errorKey;
    }

    private static String message(MediaFormatInfo format, int errorCode) {
        String f = format.toString();
        // The 25 extra characters cover the fixed text: 22 for the opening part and 3 for "], ".
        StringBuilder sb = new StringBuilder(String.valueOf(f).length() + 25 + String.valueOf(errorCode).length());
        sb.append("Decoder init failed: [");
        sb.append(errorCode);
        sb.append("], ");
        sb.append(f);
        return sb.toString();
    }

    private static String errorKey(int errorCode) {
        // The sign is dropped, so codes -5 and 5 give the same key; the 60 in the capacity is the
        // length of the fixed prefix.
        int abs = Math.abs(errorCode);
        return StringBuilderUtils.appendPrefixed(abs, "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_neg_",
                new StringBuilder(String.valueOf(abs).length() + 60));
    }
}
