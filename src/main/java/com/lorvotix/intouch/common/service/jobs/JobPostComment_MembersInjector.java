package com.lorvotix.intouch.common.service.jobs;

import android.content.Context;

import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * JobPostComment_MembersInjector class.
 */
public final class JobPostComment_MembersInjector implements MembersInjector<JobPostComment> {

    /** The appcontext provider. */
    private final Provider<Context> appContextProvider;

    /** The dao comment provider. */
    private final Provider<DaoComment> daoCommentProvider;

    /** The preferences provider. */
    private final Provider<ShowappPreferences> preferencesProvider;

    /**
     * Instantiates a new job post comment_ members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @param daoCommentProvider    the dao comment provider
     */
    public JobPostComment_MembersInjector(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<DaoComment> daoCommentProvider) {
        // These null checks run only when assertions are enabled; a null provider otherwise fails
        // on its first get().
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert appcontextProvider != null;
        this.appContextProvider = appcontextProvider;
        assert daoCommentProvider != null;
        this.daoCommentProvider = daoCommentProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @param daoCommentProvider    the dao comment provider
     * @return the members injector
     */
    public static MembersInjector<JobPostComment> create(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<DaoComment> daoCommentProvider) {
        return new JobPostComment_MembersInjector(preferencesProvider, appcontextProvider, daoCommentProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(JobPostComment instance) {
        // Fails at once rather than leaving the job without its DAO.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are set here directly, not through BaseJob_MembersInjector, so a field added
        // to BaseJob must also be set here.
        instance.preferences = preferencesProvider.get();
        instance.appContext = appContextProvider.get();
        // onRun reads daoComment right after injection, so this assignment must stay.
        instance.daoComment = daoCommentProvider.get();
    }
}
