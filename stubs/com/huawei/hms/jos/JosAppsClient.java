// Stand-in for Huawei's game service: init succeeds unless a test has set the next failure code.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    /** The status code the next init fails with; 0: it succeeds. Only a test sets it. */
    public static int nextInitFailure;
    /** The anti-addiction callback of the last init: the service calls it when play must end. */
    public static AntiAddictionCallback antiAddictionCallback;

    public Task<Void> init(AppParams appParams) {
        antiAddictionCallback = appParams.antiAddictionCallback;
        int failure = nextInitFailure;
        nextInitFailure = 0;
        return new Task<>(null, failure == 0 ? null : new ApiException(failure));
    }
}
