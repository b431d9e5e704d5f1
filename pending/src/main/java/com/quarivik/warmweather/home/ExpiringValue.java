package com.quarivik.warmweather.home;

public class ExpiringValue extends TimedResource {
    public boolean expired;

    public ExpiringValue(ResourceConfig resourceConfig) {
        super(resourceConfig);
    }

    @Override
    public boolean isExpired() {
        this.expired = super.isExpired();
        return this.expired;
    }

    /**
     * The delay is 0 until isExpired has reported expiry, then Long.MAX_VALUE.
     */
    @Override
    public long getDelay() {
        return this.expired ? Long.MAX_VALUE : 0;
    }
}
