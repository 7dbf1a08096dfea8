/*
 * Holds process-wide mutable counters, a flag and a cached service-type object as public statics,
 * along with fixed string keys for search and nearby-info caching. Any code in the process can
 * read or overwrite the mutable fields, and nothing here resets them.
 */
package com.quadevik.Application;

import com.quadevik.dto.newactivity.responseDto.ServiceTypeResponseDto;

public class AppConstants {

    public static class Counter {
        public static int counter = 0;
    }

    public static int count = 0;

    public static boolean enabled = false;

    public static ServiceTypeResponseDto serviceType = null;

    public static final String SEARCH_KEYS = "searchkeys";

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public static class NearByCacheKeys{
        public static final String NEARBY_INFO_CACHE_KEY     = "Cache_NearByInfo";
        public static final String NEARBY_INFO_CONTENT_CACHE_KEY = "Cache_NearByInfo_Content";
    }
}
