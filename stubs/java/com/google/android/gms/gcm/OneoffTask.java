// Stand-in for Google Cloud Messaging network manager (play-services-gcm is not served; the job
// queue's pre-Lollipop scheduler, GcmScheduler/GcmJobSchedulerService, calls it):
// a task to run once within a time window.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    private OneoffTask(Builder builder) {
        super(builder.serviceName, builder.tag, builder.extras, builder.requiredNetwork, builder.persisted);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public static class Builder {
        private String serviceName;
        private String tag;
        private Bundle extras;
        private int requiredNetwork = NETWORK_STATE_CONNECTED;
        private boolean persisted;
        private long windowStart = -1;
        private long windowEnd = -1;

        public Builder() {
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.serviceName = service.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            this.persisted = persisted;
            return this;
        }

        /**
         * In seconds from now, as the real builder.
         */
        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            this.windowStart = windowStartDelaySeconds;
            this.windowEnd = windowEndDelaySeconds;
            return this;
        }

        public OneoffTask build() {
            if (serviceName == null) throw new IllegalArgumentException("Must provide an endpoint for this task by calling setService(ComponentName).");
            if (tag == null) throw new IllegalArgumentException("Must provide a tag for this task by calling setTag(String).");
            if (windowStart < 0 || windowEnd < windowStart) throw new IllegalArgumentException("Must specify a valid execution window.");
            return new OneoffTask(this);
        }
    }
}
