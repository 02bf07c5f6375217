// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): one health record of the monitor (a subclass per kind
// of data). A record is uploaded and downloaded as a JSON object: toJson writes it, and fromJson, called
// on any instance of the subclass, reads one back.
package lib.linktop.obj;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadBean {
    public abstract JSONObject toJson() throws JSONException;

    public abstract LoadBean fromJson(JSONObject json) throws JSONException;
}
