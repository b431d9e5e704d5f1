// Stand-in for AMap's location SDK (com.amap.api.location): the client's options.
package com.amap.api.location;

public class AMapLocationClientOption {
    private long interval = 2000L;
    private boolean mockEnable;
    private boolean locationCacheEnable = true;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Returns void here, unlike the AMap SDK, whose option setters return the option.
     */
    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
