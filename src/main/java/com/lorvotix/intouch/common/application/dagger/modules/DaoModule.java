/*
 * Module that binds each DAO interface to its concrete implementation, one instance per component.
 * No provider takes a dependency, so each implementation is built with its no-argument constructor
 * the first time something asks for the interface. It is then reused for the life of the graph. To
 * swap a storage implementation, change the object returned here, since callers depend only on the
 * interfaces.
 */
package com.lorvotix.intouch.common.application.dagger.modules;

import com.lorvotix.intouch.common.storage.dao.DaoActivities;
import com.lorvotix.intouch.common.storage.dao.DaoCalendars;
import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.DaoHashTag;
import com.lorvotix.intouch.common.storage.dao.DaoNicknameUuidPair;
import com.lorvotix.intouch.common.storage.dao.DaoUser;
import com.lorvotix.intouch.common.storage.dao.impl.DaoActivitiesImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoCalendarsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoCommentsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoEventsImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoHashTagImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoNicknameUuidPairImpl;
import com.lorvotix.intouch.common.storage.dao.impl.DaoUserImpl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DaoModule {

    @Provides
    @Singleton
    public final DaoComment provideCommentsDao() {
        return new DaoCommentsImpl();
    }

    @Provides
    @Singleton
    public final DaoNicknameUuidPair provideNicknameUuidPairDao() {
        return new DaoNicknameUuidPairImpl();
    }

    @Provides
    @Singleton
    public final DaoEvent provideEventsDao() {
        return new DaoEventsImpl();
    }

    @Provides
    @Singleton
    public final DaoUser provideUsersDao() {
        return new DaoUserImpl();
    }

    @Provides
    @Singleton
    public final DaoActivities provideActivitiesDao() {
        return new DaoActivitiesImpl();
    }

    @Provides
    @Singleton
    public final DaoHashTag provideHashtagsDao() {
        return new DaoHashTagImpl();
    }

    @Provides
    @Singleton
    public final DaoCalendars provideCalendarsDao() {
        // A null return from any method in this module would throw at lookup, because each
        // matching factory wraps the call in checkNotNull.
        return new DaoCalendarsImpl();
    }
}
