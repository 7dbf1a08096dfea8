/*
 * Maps a chain of up to three service-type names to a numeric id, using the name tree cached in
 * AppConstants.serviceType. When nothing is cached, a lookup starts a fetch through
 * ServiceTypeLoader instead of waiting for it. The loader stores the response and calls
 * callback.onLoaded, so setCallback must be called before any load is triggered.
 */
package com.quadevik.activity.servicetype;

import android.content.Context;

import com.quadevik.Application.AppConstants;
import com.quadevik.common.config.UrlConfig;
import com.quadevik.dto.newactivity.javabean.ServiceTypeListOne;
import com.quadevik.dto.newactivity.javabean.ServiceTypeListOneOfListOne;
import com.quadevik.dto.newactivity.requestDto.ServiceTypeRequestDto;

import java.util.ArrayList;

public class ServiceTypeManager {
    private Context context = null;
    ServiceTypeCallback callback = null;

    public interface ServiceTypeCallback {
        void onLoaded();
    }

    public void setCallback(ServiceTypeCallback callback) {
        this.callback = callback;
    }

    public ServiceTypeManager(Context context) {
        this.context = context;
    }

    public void loadServiceTypes(Context context) {
        ServiceTypeRequestDto dto = new ServiceTypeRequestDto();
        dto.setHttpUrl(UrlConfig.newActivityMobileUrl + "/washservice/servicetype");
        new ServiceTypeLoader(this).post(context, dto);
    }

    /**
     * Returns the id of the deepest level that matched. For example, a first match with id 5, a
     * second match with id 12 and no third match gives 12. With no cached tree, or no first-level
     * match, it returns 0. When several entries share a name, the last one wins. Each name must be
     * non-null once its level is compared.
     */
    public int findServiceTypeId(String firstType, String secondType, String thirdType) {
        int id = 0;
        if (AppConstants.serviceType == null) {
            // Uses the context given to the constructor, and still returns 0 on this call because
            // the fetch completes later.
            this.loadServiceTypes(context);
        } else {
           if (AppConstants.serviceType.getList() != null) {
                for (int i = 0; i < AppConstants.serviceType.getList().size(); i++) {
                    if (firstType.equals(AppConstants.serviceType.getList().get(i).getName())) {
                        id = (int) AppConstants.serviceType.getList().get(i).getId();
                        ArrayList<ServiceTypeListOne> listOne = AppConstants.serviceType.getList().get(i).getListOne();
                        if (listOne != null) {
                            for (int j = 0; j < listOne.size(); j++) {
                                if (secondType.equals(listOne.get(j).getName())) {
                                    id = (int) listOne.get(j).getId();
                                    ArrayList<ServiceTypeListOneOfListOne> listOfOne = listOne.get(j).getListOne();
                                    if (listOfOne != null) {
                                        for (int k = 0; k < listOfOne.size(); k++) {
                                            if (thirdType.equals(listOfOne.get(k).getName())) {
                                                id = (int) listOfOne.get(k).getId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return id;
    }
}
