// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): packs records for upload. A monitor record becomes a
// JSON object (its own fields, the extra key/values, and "usage" naming its data file) in UTF-8;
// thermometer readings become a JSON array of {"date": seconds, "temp": degrees}, the form the
// thermometer download reads back.
package lib.linktop.common;

import java.nio.charset.StandardCharsets;
import java.util.List;

import lib.linktop.obj.DataFile;
import lib.linktop.obj.LoadBean;
import lib.linktop.obj.ThermBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataPackParseUtils {
    public static byte[] getBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    @SafeVarargs
    public static byte[] packData(DataFile dataFile, LoadBean loadBean, DataPair<String, String>... pushElements) {
        try {
            JSONObject record = loadBean.toJson();
            if (pushElements != null) {
                for (DataPair<String, String> element : pushElements) {
                    if (element != null && element.first != null) {
                        record.put(element.first, element.second);
                    }
                }
            }
            record.put("usage", dataFile.usage);
            return getBytes(record.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("record cannot be packed: " + e.getMessage(), e);
        }
    }

    public static byte[] packData(DataFile dataFile, LoadBean loadBean) {
        return packData(dataFile, loadBean, (DataPair<String, String>[]) null);
    }

    public static JSONArray packData(List<ThermBean> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (ThermBean bean : list) {
            array.put(toJson(bean));
        }
        return array;
    }

    public static JSONArray packData(ThermBean thermBean) throws JSONException {
        return new JSONArray().put(toJson(thermBean));
    }

    private static JSONObject toJson(ThermBean bean) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("date", String.valueOf(bean.getTs() / 1000L));
        o.put("temp", bean.getTemp());
        return o;
    }
}
