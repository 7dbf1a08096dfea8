/*
 * Keeps activities in a map keyed by a caller-chosen string and remembers the key stored most
 * recently. The map is created on the first putActivity call, so until then getActivity returns
 * null and removeActivity does nothing. Both of those methods also ignore any key that
 * StringUtils2.isEmpty rejects.
 */
package com.quadevik.Application;

import android.app.Activity;
import android.util.ArrayMap;

import com.quadevik.ToolUtils.StringUtils2;

public class ActivityRegistry {

    private static ActivityRegistry instance;
    private String lastKey = null;
    private ArrayMap<String,Activity> activities = null;
    public  ActivityRegistry getInstance(){
        if(instance == null){
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * Putting an existing key replaces the stored activity, and the key becomes lastKey either
     * way.
     */
    public void putActivity(String cls,Activity instance){
        if(activities == null)
            activities = new ArrayMap<>();
        activities.put(cls,instance);
        lastKey = cls;
    }

    public void removeActivity(String cls){
        if(StringUtils2.isEmpty(cls))
            return;
        if(activities != null){
            if(activities.containsKey(cls)) {
                activities.remove(cls);
            }
        }
    }

    public Activity getActivity(String cls){
        if(StringUtils2.isEmpty(cls))
            return null;
        if(activities != null){
            if(activities.containsKey(cls))
                return activities.get(cls);
        }
        return null;
    }

    /**
     * Returns the key from the latest putActivity call whatever the argument is. removeActivity
     * leaves it unchanged, so it can name an activity that is no longer in the map.
     */
    public String getLastKey(String currentKey){
        return lastKey;
    }

}
