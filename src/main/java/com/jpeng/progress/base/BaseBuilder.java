/*
 * Fluent builder base that forwards settings to the held progress object and hands it back from
 * build.
 */
package com.jpeng.progress.base;

public abstract class BaseBuilder<T extends BaseProgress, H extends BaseBuilder> {
    protected T mProgress;

    public H setTextShow(boolean Show) {
        mProgress.setTextShow(Show);
        return (H) this;
    }

    public T build() {
        return mProgress;
    }
}
