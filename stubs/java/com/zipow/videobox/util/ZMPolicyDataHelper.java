// Stand-in for the Zoom Video SDK (not served by any registry): policy switches of the SDK, by policy id.
package com.zipow.videobox.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZMPolicyDataHelper {
    private static final ZMPolicyDataHelper instance = new ZMPolicyDataHelper();
    private final Map<Integer, Boolean> booleanValues = new ConcurrentHashMap<>();

    public static ZMPolicyDataHelper getInstance() {
        return instance;
    }

    public boolean setBooleanValue(int policyId, boolean value) {
        booleanValues.put(policyId, value);
        return true;
    }
}
