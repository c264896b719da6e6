/*
 * Static helpers that run a JsonParsable over a response string and pull the message out of an
 * error body, wrapping any parse failure in a ResponseException.
 */
package unnamed;

import android.text.TextUtils;

public abstract class ResponseParser {
    public static final ResponseConverter PARSER = new ResponseConverter(18);

    public static JsonParsable parseWith(String val, JsonParsable parser) throws ResponseException {
        if (parser == null) return null;
        try {
            return parser.parse(val);
        } catch (Exception e) {
            throw new ResponseException(StringBuilderUtil.concat("Json conversion failed! ", e.getMessage()), e);
        }
    }

    public static String extractErrorMessage(String raw) throws ResponseException {
        if (!raw.isEmpty()) {
            try {
                ErrorResponse parser = new ErrorResponse();
                parser.parse(raw);
                if (!TextUtils.isEmpty(parser.message)) {
                    return parser.message;
                }
                // This exception is thrown inside the try, so the catch below wraps it again, and
                // an empty message surfaces as "Json conversion failed! No error message: <raw>".
                // An empty raw string skips parsing and returns null.
                throw new ResponseException("No error message: ".concat(raw));
            } catch (Exception e) {
                throw new ResponseException(StringBuilderUtil.concat("Json conversion failed! ", e.getMessage()), e);
            }
        }
        return null;
    }
}
