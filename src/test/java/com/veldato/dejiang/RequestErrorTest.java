/*
 * Each test starts or reuses the shared loopback server, then sends a request that the server
 * rejects and checks the message that reaches the app's error callback. The first test calls
 * RequestUtils.getRequest directly; the second goes through TestServer.post, which prefixes errors
 * with "error: ".
 */
package com.veldato.dejiang;

import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestCallback;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Bad requests get the server's error answer, which reaches onError with its message. */
@RunWith(RobolectricTestRunner.class)
public class RequestErrorTest {

    @Test
    public void unknownTokenReachesOnError() throws Exception {
        TestServer.start();
        // The one-slot array lets the anonymous callback hand a result to the test thread, which
        // polls it. Null means no answer has come yet. A success is stored as "success", so a
        // wrong outcome fails the assertion instead of timing out.
        String[] error = new String[1];
        RequestParams params = new RequestParams();
        params.put("token", "no such token");
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                error[0] = "success";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        TestServer.waitFor(() -> error[0] != null);
        assertEquals("用户未登录或token已失效", error[0]);
    }

    @Test
    public void missingFieldsReachOnError() throws Exception {
        TestServer.start();
        assertEquals("error: 缺少上传文件", TestServer.post("oss/resourceSTSAuthInfo", "{appKey:dejiang,upload_type:picture,list_file:[]}"));
        assertEquals("error: 缺少参数 name", TestServer.post("city/submitCityWide", "{token:tok-certified,typeid:t1}"));
    }
}
