/*
 * Holds one process-wide string map that callers merge into, clear and read.
 */
package com.gallatro.transport.net;

import java.util.HashMap;
import java.util.Map;

public class ExtraMap {

    private static Map<String, String> mStringStringMap = new HashMap<>();


    public static void updateMap(Map<String, String> stringStringMap) {
        mStringStringMap.putAll(stringStringMap);
    }

    public static void cleanMap() {
        mStringStringMap.clear();
    }

    /**
     * Returns the live map, not a copy, so edits made through it change the shared state.
     */
    public static Map<String, String> getStringStringMap() {
        return mStringStringMap;
    }
}
