/*
 * getDeviceId builds the text of a one-field JSON object. JSONObject.quote escapes the
 * fingerprint, so quotes or backslashes in it cannot break the object.
 */
package unnamed;

import android.os.Build;

import org.json.JSONObject;

/**
 * The device body that event and impression requests carry, and the impression report.
 */
public class DeviceIds {

    /**
     * Names this device by its build, which needs no Context.
     */
    public static String getDeviceId() {
        return "{\"device_id\":" + JSONObject.quote(Build.FINGERPRINT) + "}";
    }

    public static void reportImpression(String url, String body) {
        // The response is ignored.
        new HttpClientHelper().post(url, body);
    }
}
