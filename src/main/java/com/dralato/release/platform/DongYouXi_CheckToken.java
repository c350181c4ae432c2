/*
 * Builds and sends a POST request that checks a platform login session with the backend. The
 * static check method builds the request, whose constructor fills the parameter map once, and
 * hands it to a NetTask. The network layer then reads the URL, method and parameters through the
 * overridden getters and reports the result to the given response.
 */
package com.dralato.release.platform;

import android.app.Activity;

import com.dralato.release.api.Url;
import com.dralato.release.net.HttpEngine;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.NetTask;
import com.dralato.release.net.StringRequest;
import com.dralato.release.util.SDKUtils;

import java.util.HashMap;
import java.util.Map;

public class DongYouXi_CheckToken extends StringRequest {
    /**
     * Filled only in the constructor and returned as is by getParams.
     */
    private Map<String, String> paramMap = new HashMap<>();

    private DongYouXi_CheckToken(BasePlatform basePlatform, HashMap<String, String> para, IHttpResponse mResponse) {
        Activity activity = basePlatform.getActivity();
        paramMap.put("ygAppId", SDKUtils.getAppId(activity));
        paramMap.put("platformId", basePlatform.getPlatformId());
        // The caller's entries go in last, so they replace ygAppId or platformId when a key
        // matches.
        paramMap.putAll(para);
        setResponse(mResponse);
    }

    public static void check(BasePlatform basePlatform, HashMap<String, String> para, IHttpResponse mResponse) {
        new NetTask().execute(new DongYouXi_CheckToken(basePlatform, para, mResponse));
    }

    @Override
    public String getUrl() {
        return Url.BASE_URL + "platform5/donyx/session";
    }

    @Override
    public HttpEngine.Method getMethod() {
        return HttpEngine.Method.POST;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }
}
