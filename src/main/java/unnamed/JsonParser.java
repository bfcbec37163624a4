/*
 * Throws JSONException for text that is not a JSON object, such as an array or plain words.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an answer of the ad server, which must be a JSON object.
 */
public class JsonParser {

    public JSONObject parse(String body) throws JSONException {
        return new JSONObject(body);
    }
}
