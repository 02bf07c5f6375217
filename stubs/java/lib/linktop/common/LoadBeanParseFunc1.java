// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): turns downloaded record files into records of the kind
// the given bean belongs to; a file that is not such a record is left out.
package lib.linktop.common;

import java.util.ArrayList;
import java.util.List;

import lib.linktop.obj.DataFile;
import lib.linktop.obj.LoadBean;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class LoadBeanParseFunc1 implements Func1<ResultPair<List<String>>, ResultPair<List<LoadBean>>> {
    private final DataFile dataFile;
    private final LoadBean prototype;

    public LoadBeanParseFunc1(DataFile dataFile, LoadBean prototype) {
        this.dataFile = dataFile;
        this.prototype = prototype;
    }

    @Override
    public ResultPair<List<LoadBean>> call(ResultPair<List<String>> pair) {
        if (pair.second == null) {
            return ResultPair.create(pair.first, null);
        }
        List<LoadBean> beans = new ArrayList<>();
        for (String file : pair.second) {
            try {
                JSONObject record = new JSONObject(file);
                String usage = record.optString("usage", dataFile.usage);
                if (dataFile.usage == null || dataFile.usage.equals(usage)) {
                    beans.add(prototype.fromJson(record));
                }
            } catch (JSONException e) {
                LogU.w("LoadBeanParseFunc1", "not a " + dataFile.usage + " record: " + e.getMessage());
            }
        }
        return ResultPair.create(pair.first, beans);
    }
}
