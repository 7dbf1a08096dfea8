/*
 * Caches the service-type response in AppConstants.serviceType and calls the manager's callback,
 * but only when the response is non-null and the request id is 0.
 */
package com.quadevik.activity.servicetype;

import com.quadevik.Application.AppConstants;
import com.quadevik.dto.newactivity.responseDto.ServiceTypeResponseDto;
import com.quadevik.cache.HttpRequest;

class ServiceTypeLoader extends HttpRequest<ServiceTypeResponseDto> {
    final ServiceTypeManager owner;

    ServiceTypeLoader(ServiceTypeManager manager) {
        owner = manager;
    }

    @Override
    protected void onResult(int reqId, ServiceTypeResponseDto responseDto) {
        if (responseDto != null && reqId == 0) {
            AppConstants.serviceType = responseDto;
            owner.callback.onLoaded();
        }
    }
}
