package com.lorvotix.intouch.common.service.jobs;

import android.content.Context;

import com.lorvotix.intouch.common.storage.dao.DaoComment;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * JobDeleteComment_MembersInjector class.
 */
public final class JobDeleteComment_MembersInjector implements MembersInjector<JobDeleteComment> {

    /** The appcontext provider. */
    private final Provider<Context> appContextProvider;

    /** The dao comment provider. */
    private final Provider<DaoComment> daoCommentProvider;

    /** The preferences provider. */
    private final Provider<ShowappPreferences> preferencesProvider;

    /**
     * Instantiates a new job delete comment_ members injector.
     *
     * @param preferencesProvider    the preferences provider
     * @param appcontextProvider    the appcontext provider
     * @param daoCommentProvider    the dao comment provider
     */
    public JobDeleteComment_MembersInjector(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<DaoComment> daoCommentProvider) {
        // As in the base injector, these null checks run only with assertions enabled.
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
    public static MembersInjector<JobDeleteComment> create(Provider<ShowappPreferences> preferencesProvider, Provider<Context> appcontextProvider, Provider<DaoComment> daoCommentProvider) {
        return new JobDeleteComment_MembersInjector(preferencesProvider, appcontextProvider, daoCommentProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(JobDeleteComment instance) {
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
