// Stand-in for Huawei Mobile Services: a call's status code, 0 for success.
package com.huawei.hms.support.api.client;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
