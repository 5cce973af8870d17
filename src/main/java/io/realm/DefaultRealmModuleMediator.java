/*
 * Routes each per-class persistence operation for 43 model classes to the static helpers and
 * constructors of the matching RealmProxy type for that class. A static initializer builds an
 * unmodifiable set of those classes once, and getModelClasses hands it out. The dispatching
 * methods cover schema creation, table validation, field and table names, proxy construction,
 * copying, inserting, JSON import and detached copies, and each walks the same if-else chain in
 * the same order, throwing when no branch matches. Methods that receive an object rather than a
 * Class first work out its model class from the object itself, and the collection inserts do this
 * once, from the first element.
 */
package io.realm;

import android.util.JsonReader;

import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.UserCalendar;
import com.lorvotix.intouch.common.models.realm.ModelEmail;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCountWrapper;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.models.realm.ModelInterest;
import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;
import com.lorvotix.intouch.common.models.realm.ModelNewAddedContent;
import com.lorvotix.intouch.common.models.realm.ModelOtherUserEvents;
import com.lorvotix.intouch.common.models.realm.ModelUserDataSubscribeable;
import com.lorvotix.intouch.common.models.realm.RealmString;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivitiesList;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityChangeDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.common.models.realm.comments.ModelComment;
import com.lorvotix.intouch.common.models.realm.comments.ModelCommentsList;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsInCluster;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsList;
import com.lorvotix.intouch.common.models.realm.event.ModelEventsWithHashTag;
import com.lorvotix.intouch.common.models.realm.event.ModelFilteredFeedList;
import com.lorvotix.intouch.common.models.realm.event.ModelPhone;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItemRealm;
import com.lorvotix.intouch.common.models.realm.translation.ModelTranslationItems;
import com.lorvotix.intouch.common.models.realm.user.ModelLastActiveUsers;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInterests;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimpleList;
import com.lorvotix.intouch.common.models.realm.user.ModelUserWrapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUsersInvitedToEventList;
import com.lorvotix.intouch.common.models.realm.user.ModelUsersList;
import com.lorvotix.intouch.common.models.realm.user.MyProfileWrapper;
import com.lorvotix.intouch.common.models.realm.user.SocialProfileWrapper;
import com.lorvotix.intouch.common.models.tags.ModelHashTag;
import com.lorvotix.intouch.common.service.jobs.LocationTrackingInternalEventsAroundData;
import com.lorvotix.intouch.common.service.jobs.LocationTrackingInternalLocationData;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Assigned once, at the end of the static block, and never written again. The JVM runs a
     * static initializer once, before the class is first used, so any thread that calls
     * getModelClasses sees the fully built set. Because the field holds an unmodifiable view,
     * every caller can get the same instance without a defensive copy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled in a local variable and published only after all 43 adds, so
        // MODEL_CLASSES is never seen half filled. A HashSet keeps no insertion order, so code
        // that iterates getModelClasses cannot rely on the order of the adds below. It can rely
        // only on membership, and each class appears at most once.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // The adds follow the order of the branches in every dispatch chain below. The set ignores
        // this order, but keeping the two lists aligned makes it quick to check that each
        // registered class has a branch in each method.
        modelClasses.add(ModelUser.class);
        modelClasses.add(ModelUserInvitedToEvent.class);
        modelClasses.add(LocationTrackingInternalLocationData.class);
        modelClasses.add(ModelSettings.class);
        modelClasses.add(ModelCreateEventData.class);
        modelClasses.add(ModelEmail.class);
        modelClasses.add(ModelTranslationItemRealm.class);
        modelClasses.add(ModelComment.class);
        modelClasses.add(ModelEventsList.class);
        modelClasses.add(ModelEventMembersCountWrapper.class);
        modelClasses.add(ModelUserWrapper.class);
        modelClasses.add(ModelEvent.class);
        modelClasses.add(ModelTranslationItems.class);
        modelClasses.add(ModelEventsWithHashTag.class);
        modelClasses.add(ModelActivityDetailsUser.class);
        modelClasses.add(SocialProfileWrapper.class);
        modelClasses.add(ModelUsersList.class);
        modelClasses.add(MyProfileWrapper.class);
        modelClasses.add(ModelActivitiesList.class);
        modelClasses.add(ModelFilteredFeedList.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(ModelUserSimple.class);
        modelClasses.add(ModelFilterSettings.class);
        modelClasses.add(ModelUsersInvitedToEventList.class);
        modelClasses.add(ModelUserInterests.class);
        modelClasses.add(ModelUserDataSubscribeable.class);
        modelClasses.add(ModelHashTag.class);
        modelClasses.add(ModelOtherUserEvents.class);
        modelClasses.add(ModelActivityDetails.class);
        modelClasses.add(ModelInterest.class);
        modelClasses.add(ModelLastActiveUsers.class);
        modelClasses.add(ModelInboxInvitation.class);
        modelClasses.add(ModelNewAddedContent.class);
        modelClasses.add(UserCalendar.class);
        modelClasses.add(CommonSocialProfile.class);
        modelClasses.add(ModelActivityChangeDetails.class);
        modelClasses.add(ModelNameUuidPair.class);
        modelClasses.add(LocationTrackingInternalEventsAroundData.class);
        modelClasses.add(ModelEventMembersCount.class);
        modelClasses.add(ModelCommentsList.class);
        modelClasses.add(ModelEventsInCluster.class);
        modelClasses.add(ModelPhone.class);
        // ModelUserSimpleList is the 43rd and last entry and also the last branch in every chain.
        // Dispatching it costs 43 equals comparisons, against 1 for ModelUser at the top.
        modelClasses.add(ModelUserSimpleList.class);
        // Collections.unmodifiableSet wraps the local set. No other reference to modelClasses
        // leaves the initializer, so the contents cannot change later. Calling add, remove or
        // clear on the view throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Gets the schema object for one model class from that class's proxy. The caller's RealmSchema
     * is passed to the proxy's static createRealmObjectSchema, and the result comes back
     * unchanged. The argument must be the registered model class itself. Each branch uses exact
     * equals, so a proxy class such as ModelUserRealmProxy.class matches no branch here.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // checkClass runs before any comparison, so the inherited validation of the argument comes
        // first. If a null clazz got past it, the first clazz.equals call would throw
        // NullPointerException.
        checkClass(clazz);

        // Class objects compare by identity, so this is an exact match. A subclass of ModelUser,
        // its proxy included, does not select this branch.
        if (clazz.equals(ModelUser.class)) {
            return ModelUserRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return ModelUserInvitedToEventRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return LocationTrackingInternalLocationDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelSettings.class)) {
            return ModelSettingsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return ModelCreateEventDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEmail.class)) {
            return ModelEmailRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return ModelTranslationItemRealmRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelComment.class)) {
            return ModelCommentRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEventsList.class)) {
            return ModelEventsListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return ModelEventMembersCountWrapperRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return ModelUserWrapperRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEvent.class)) {
            return ModelEventRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return ModelTranslationItemsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return ModelEventsWithHashTagRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return ModelActivityDetailsUserRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return SocialProfileWrapperRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUsersList.class)) {
            return ModelUsersListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return MyProfileWrapperRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return ModelActivitiesListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return ModelFilteredFeedListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserSimple.class)) {
            return ModelUserSimpleRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return ModelFilterSettingsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return ModelUsersInvitedToEventListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserInterests.class)) {
            return ModelUserInterestsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return ModelUserDataSubscribeableRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelHashTag.class)) {
            return ModelHashTagRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return ModelOtherUserEventsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return ModelActivityDetailsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelInterest.class)) {
            return ModelInterestRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return ModelLastActiveUsersRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return ModelInboxInvitationRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return ModelNewAddedContentRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(UserCalendar.class)) {
            return UserCalendarRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return CommonSocialProfileRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return ModelActivityChangeDetailsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return ModelNameUuidPairRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return LocationTrackingInternalEventsAroundDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return ModelEventMembersCountRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelCommentsList.class)) {
            return ModelCommentsListRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return ModelEventsInClusterRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelPhone.class)) {
            return ModelPhoneRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return ModelUserSimpleListRealmProxy.createRealmObjectSchema(realmSchema);
        }
        // Reached only when clazz equals none of the 43 classes tested above. The inherited helper
        // builds the exception and this method throws it, so no schema object is returned for an
        // unlisted class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Hands table validation for one model class to the proxy's static validateTable and returns
     * the ColumnInfo that call produces. sharedRealm and allowExtraColumns are passed unchanged.
     * This method adds no check of its own beyond checkClass, so how extra columns are treated
     * depends only on the caller's flag and the proxy.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Any exception from checkClass, or later from a proxy's validateTable, reaches the caller
        // unchanged. Nothing in this method catches, wraps or retries.
        checkClass(clazz);

        if (clazz.equals(ModelUser.class)) {
            // The flag goes through as given. A true from the caller reaches
            // ModelUserRealmProxy.validateTable just as it reaches every other branch, and no
            // branch defaults it or changes it.
            return ModelUserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return ModelUserInvitedToEventRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return LocationTrackingInternalLocationDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelSettings.class)) {
            return ModelSettingsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return ModelCreateEventDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEmail.class)) {
            return ModelEmailRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return ModelTranslationItemRealmRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelComment.class)) {
            return ModelCommentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEventsList.class)) {
            return ModelEventsListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return ModelEventMembersCountWrapperRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return ModelUserWrapperRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEvent.class)) {
            return ModelEventRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return ModelTranslationItemsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return ModelEventsWithHashTagRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return ModelActivityDetailsUserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return SocialProfileWrapperRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUsersList.class)) {
            return ModelUsersListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return MyProfileWrapperRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return ModelActivitiesListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return ModelFilteredFeedListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserSimple.class)) {
            return ModelUserSimpleRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return ModelFilterSettingsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return ModelUsersInvitedToEventListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserInterests.class)) {
            return ModelUserInterestsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return ModelUserDataSubscribeableRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelHashTag.class)) {
            return ModelHashTagRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return ModelOtherUserEventsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return ModelActivityDetailsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelInterest.class)) {
            return ModelInterestRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return ModelLastActiveUsersRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return ModelInboxInvitationRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return ModelNewAddedContentRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserCalendar.class)) {
            return UserCalendarRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return CommonSocialProfileRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return ModelActivityChangeDetailsRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return ModelNameUuidPairRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return LocationTrackingInternalEventsAroundDataRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return ModelEventMembersCountRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelCommentsList.class)) {
            return ModelCommentsListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return ModelEventsInClusterRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelPhone.class)) {
            return ModelPhoneRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return ModelUserSimpleListRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        }
        // Falling through here means clazz matched no branch. No ColumnInfo is built for such a
        // class; the exception is the only outcome.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field-name list that the proxy's static getFieldNames supplies for the model
     * class. This method neither copies nor wraps the list, so the caller gets the proxy's list
     * object as it is.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The class is validated before the chain, as in the other Class-based methods. The proxy
        // call takes no arguments, so nothing else needs checking.
        checkClass(clazz);

        if (clazz.equals(ModelUser.class)) {
            // getFieldNames takes no argument, so the result depends only on which branch matches.
            // Two calls with ModelUser.class reach the same proxy method.
            return ModelUserRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return ModelUserInvitedToEventRealmProxy.getFieldNames();
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return LocationTrackingInternalLocationDataRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelSettings.class)) {
            return ModelSettingsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return ModelCreateEventDataRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEmail.class)) {
            return ModelEmailRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return ModelTranslationItemRealmRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelComment.class)) {
            return ModelCommentRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEventsList.class)) {
            return ModelEventsListRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return ModelEventMembersCountWrapperRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return ModelUserWrapperRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEvent.class)) {
            return ModelEventRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return ModelTranslationItemsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return ModelEventsWithHashTagRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return ModelActivityDetailsUserRealmProxy.getFieldNames();
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return SocialProfileWrapperRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUsersList.class)) {
            return ModelUsersListRealmProxy.getFieldNames();
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return MyProfileWrapperRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return ModelActivitiesListRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return ModelFilteredFeedListRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserSimple.class)) {
            return ModelUserSimpleRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return ModelFilterSettingsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return ModelUsersInvitedToEventListRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserInterests.class)) {
            return ModelUserInterestsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return ModelUserDataSubscribeableRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelHashTag.class)) {
            return ModelHashTagRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return ModelOtherUserEventsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return ModelActivityDetailsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelInterest.class)) {
            return ModelInterestRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return ModelLastActiveUsersRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return ModelInboxInvitationRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return ModelNewAddedContentRealmProxy.getFieldNames();
        } else if (clazz.equals(UserCalendar.class)) {
            return UserCalendarRealmProxy.getFieldNames();
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return CommonSocialProfileRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return ModelActivityChangeDetailsRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return ModelNameUuidPairRealmProxy.getFieldNames();
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return LocationTrackingInternalEventsAroundDataRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return ModelEventMembersCountRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelCommentsList.class)) {
            return ModelCommentsListRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return ModelEventsInClusterRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelPhone.class)) {
            return ModelPhoneRealmProxy.getFieldNames();
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return ModelUserSimpleListRealmProxy.getFieldNames();
        }
        // Reached when clazz matches none of the 43 branches. A field list is returned only for a
        // registered model class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to the table name reported by the proxy's static getTableName. The name
     * is returned unchanged and is not cached here, so every call repeats the chain walk and the
     * proxy call.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Validation happens before dispatch, so a class rejected by checkClass never reaches any
        // proxy's getTableName.
        checkClass(clazz);

        if (clazz.equals(ModelUser.class)) {
            // As with getFieldNames, the proxy method takes no input. For the same class, the
            // lookup makes the same proxy call on every invocation.
            return ModelUserRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return ModelUserInvitedToEventRealmProxy.getTableName();
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return LocationTrackingInternalLocationDataRealmProxy.getTableName();
        } else if (clazz.equals(ModelSettings.class)) {
            return ModelSettingsRealmProxy.getTableName();
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return ModelCreateEventDataRealmProxy.getTableName();
        } else if (clazz.equals(ModelEmail.class)) {
            return ModelEmailRealmProxy.getTableName();
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return ModelTranslationItemRealmRealmProxy.getTableName();
        } else if (clazz.equals(ModelComment.class)) {
            return ModelCommentRealmProxy.getTableName();
        } else if (clazz.equals(ModelEventsList.class)) {
            return ModelEventsListRealmProxy.getTableName();
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return ModelEventMembersCountWrapperRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return ModelUserWrapperRealmProxy.getTableName();
        } else if (clazz.equals(ModelEvent.class)) {
            return ModelEventRealmProxy.getTableName();
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return ModelTranslationItemsRealmProxy.getTableName();
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return ModelEventsWithHashTagRealmProxy.getTableName();
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return ModelActivityDetailsUserRealmProxy.getTableName();
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return SocialProfileWrapperRealmProxy.getTableName();
        } else if (clazz.equals(ModelUsersList.class)) {
            return ModelUsersListRealmProxy.getTableName();
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return MyProfileWrapperRealmProxy.getTableName();
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return ModelActivitiesListRealmProxy.getTableName();
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return ModelFilteredFeedListRealmProxy.getTableName();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserSimple.class)) {
            return ModelUserSimpleRealmProxy.getTableName();
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return ModelFilterSettingsRealmProxy.getTableName();
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return ModelUsersInvitedToEventListRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserInterests.class)) {
            return ModelUserInterestsRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return ModelUserDataSubscribeableRealmProxy.getTableName();
        } else if (clazz.equals(ModelHashTag.class)) {
            return ModelHashTagRealmProxy.getTableName();
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return ModelOtherUserEventsRealmProxy.getTableName();
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return ModelActivityDetailsRealmProxy.getTableName();
        } else if (clazz.equals(ModelInterest.class)) {
            return ModelInterestRealmProxy.getTableName();
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return ModelLastActiveUsersRealmProxy.getTableName();
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return ModelInboxInvitationRealmProxy.getTableName();
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return ModelNewAddedContentRealmProxy.getTableName();
        } else if (clazz.equals(UserCalendar.class)) {
            return UserCalendarRealmProxy.getTableName();
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return CommonSocialProfileRealmProxy.getTableName();
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return ModelActivityChangeDetailsRealmProxy.getTableName();
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return ModelNameUuidPairRealmProxy.getTableName();
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return LocationTrackingInternalEventsAroundDataRealmProxy.getTableName();
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return ModelEventMembersCountRealmProxy.getTableName();
        } else if (clazz.equals(ModelCommentsList.class)) {
            return ModelCommentsListRealmProxy.getTableName();
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return ModelEventsInClusterRealmProxy.getTableName();
        } else if (clazz.equals(ModelPhone.class)) {
            return ModelPhoneRealmProxy.getTableName();
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return ModelUserSimpleListRealmProxy.getTableName();
        }
        // Throws for a class that has no branch, so callers never receive a null table name from
        // this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a proxy object of the requested class bound to a realm, a row and column info. These
     * values are not passed to a constructor. They are first stored in the object context from
     * BaseRealm.objectContext, and the matching branch then calls the proxy's no-argument
     * constructor. The try/finally covers the whole dispatch, so the context is cleared whether a
     * proxy is returned, checkClass throws or no branch matches.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and the same reference is used for set and for clear, so
        // both steps act on one object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is declared as Object and cast to BaseRealm here. Any other type throws
            // ClassCastException before checkClass or any construction runs, and the finally still
            // calls clear. acceptDefaultValue and excludeFields go into the context along with the
            // row and column info; they are never constructor arguments.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context has been filled. If it rejects the class, the
            // context still holds this call's values until the finally clears them.
            checkClass(clazz);

            if (clazz.equals(ModelUser.class)) {
                // clazz.cast checks the type at run time and returns the new object typed as E.
                // With clazz equal to ModelUser.class it accepts the ModelUserRealmProxy because
                // that proxy is a ModelUser.
                return clazz.cast(new ModelUserRealmProxy());
            } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
                return clazz.cast(new ModelUserInvitedToEventRealmProxy());
            } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
                return clazz.cast(new LocationTrackingInternalLocationDataRealmProxy());
            } else if (clazz.equals(ModelSettings.class)) {
                return clazz.cast(new ModelSettingsRealmProxy());
            } else if (clazz.equals(ModelCreateEventData.class)) {
                return clazz.cast(new ModelCreateEventDataRealmProxy());
            } else if (clazz.equals(ModelEmail.class)) {
                return clazz.cast(new ModelEmailRealmProxy());
            } else if (clazz.equals(ModelTranslationItemRealm.class)) {
                return clazz.cast(new ModelTranslationItemRealmRealmProxy());
            } else if (clazz.equals(ModelComment.class)) {
                return clazz.cast(new ModelCommentRealmProxy());
            } else if (clazz.equals(ModelEventsList.class)) {
                return clazz.cast(new ModelEventsListRealmProxy());
            } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
                return clazz.cast(new ModelEventMembersCountWrapperRealmProxy());
            } else if (clazz.equals(ModelUserWrapper.class)) {
                return clazz.cast(new ModelUserWrapperRealmProxy());
            } else if (clazz.equals(ModelEvent.class)) {
                return clazz.cast(new ModelEventRealmProxy());
            } else if (clazz.equals(ModelTranslationItems.class)) {
                return clazz.cast(new ModelTranslationItemsRealmProxy());
            } else if (clazz.equals(ModelEventsWithHashTag.class)) {
                return clazz.cast(new ModelEventsWithHashTagRealmProxy());
            } else if (clazz.equals(ModelActivityDetailsUser.class)) {
                return clazz.cast(new ModelActivityDetailsUserRealmProxy());
            } else if (clazz.equals(SocialProfileWrapper.class)) {
                return clazz.cast(new SocialProfileWrapperRealmProxy());
            } else if (clazz.equals(ModelUsersList.class)) {
                return clazz.cast(new ModelUsersListRealmProxy());
            } else if (clazz.equals(MyProfileWrapper.class)) {
                return clazz.cast(new MyProfileWrapperRealmProxy());
            } else if (clazz.equals(ModelActivitiesList.class)) {
                return clazz.cast(new ModelActivitiesListRealmProxy());
            } else if (clazz.equals(ModelFilteredFeedList.class)) {
                return clazz.cast(new ModelFilteredFeedListRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            } else if (clazz.equals(ModelUserSimple.class)) {
                return clazz.cast(new ModelUserSimpleRealmProxy());
            } else if (clazz.equals(ModelFilterSettings.class)) {
                return clazz.cast(new ModelFilterSettingsRealmProxy());
            } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
                return clazz.cast(new ModelUsersInvitedToEventListRealmProxy());
            } else if (clazz.equals(ModelUserInterests.class)) {
                return clazz.cast(new ModelUserInterestsRealmProxy());
            } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
                return clazz.cast(new ModelUserDataSubscribeableRealmProxy());
            } else if (clazz.equals(ModelHashTag.class)) {
                return clazz.cast(new ModelHashTagRealmProxy());
            } else if (clazz.equals(ModelOtherUserEvents.class)) {
                return clazz.cast(new ModelOtherUserEventsRealmProxy());
            } else if (clazz.equals(ModelActivityDetails.class)) {
                return clazz.cast(new ModelActivityDetailsRealmProxy());
            } else if (clazz.equals(ModelInterest.class)) {
                return clazz.cast(new ModelInterestRealmProxy());
            } else if (clazz.equals(ModelLastActiveUsers.class)) {
                return clazz.cast(new ModelLastActiveUsersRealmProxy());
            } else if (clazz.equals(ModelInboxInvitation.class)) {
                return clazz.cast(new ModelInboxInvitationRealmProxy());
            } else if (clazz.equals(ModelNewAddedContent.class)) {
                return clazz.cast(new ModelNewAddedContentRealmProxy());
            } else if (clazz.equals(UserCalendar.class)) {
                return clazz.cast(new UserCalendarRealmProxy());
            } else if (clazz.equals(CommonSocialProfile.class)) {
                return clazz.cast(new CommonSocialProfileRealmProxy());
            } else if (clazz.equals(ModelActivityChangeDetails.class)) {
                return clazz.cast(new ModelActivityChangeDetailsRealmProxy());
            } else if (clazz.equals(ModelNameUuidPair.class)) {
                return clazz.cast(new ModelNameUuidPairRealmProxy());
            } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
                return clazz.cast(new LocationTrackingInternalEventsAroundDataRealmProxy());
            } else if (clazz.equals(ModelEventMembersCount.class)) {
                return clazz.cast(new ModelEventMembersCountRealmProxy());
            } else if (clazz.equals(ModelCommentsList.class)) {
                return clazz.cast(new ModelCommentsListRealmProxy());
            } else if (clazz.equals(ModelEventsInCluster.class)) {
                return clazz.cast(new ModelEventsInClusterRealmProxy());
            } else if (clazz.equals(ModelPhone.class)) {
                return clazz.cast(new ModelPhoneRealmProxy());
            } else if (clazz.equals(ModelUserSimpleList.class)) {
                return clazz.cast(new ModelUserSimpleListRealmProxy());
            }
            // Thrown inside the try block, so the finally below empties the context before the
            // exception leaves this method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally keeps this call's realm, row, column info and exclude list from
            // staying in the context after the method returns, whether it returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the registered model classes. Every call gets the same unmodifiable instance, so
     * callers may keep it but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes an object, the target realm, the update flag and the caller's cache map to the static
     * copyOrUpdate of the proxy for the object's model class, then casts the result back to that
     * class. There is no checkClass here because the class comes from the object. A null obj
     * throws NullPointerException when getClass is called, and an object of an unlisted class
     * reaches the final throw.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache) {
        // Proxies extend the model class, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For an instance of ModelUserRealmProxy, the object is a RealmObjectProxy, so clazz
        // becomes its superclass ModelUser and this first branch matches. A plain new ModelUser()
        // yields ModelUser directly and takes the same branch.
        if (clazz.equals(ModelUser.class)) {
            // The cast of obj to ModelUser cannot fail because clazz was taken from obj and equals
            // ModelUser. The cache map is passed by reference, so any entries the proxy adds are
            // still in the caller's map after return.
            return clazz.cast(ModelUserRealmProxy.copyOrUpdate(realm, (ModelUser) obj, update, cache));
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return clazz.cast(ModelUserInvitedToEventRealmProxy.copyOrUpdate(realm, (ModelUserInvitedToEvent) obj, update, cache));
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return clazz.cast(LocationTrackingInternalLocationDataRealmProxy.copyOrUpdate(realm, (LocationTrackingInternalLocationData) obj, update, cache));
        } else if (clazz.equals(ModelSettings.class)) {
            return clazz.cast(ModelSettingsRealmProxy.copyOrUpdate(realm, (ModelSettings) obj, update, cache));
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return clazz.cast(ModelCreateEventDataRealmProxy.copyOrUpdate(realm, (ModelCreateEventData) obj, update, cache));
        } else if (clazz.equals(ModelEmail.class)) {
            return clazz.cast(ModelEmailRealmProxy.copyOrUpdate(realm, (ModelEmail) obj, update, cache));
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return clazz.cast(ModelTranslationItemRealmRealmProxy.copyOrUpdate(realm, (ModelTranslationItemRealm) obj, update, cache));
        } else if (clazz.equals(ModelComment.class)) {
            return clazz.cast(ModelCommentRealmProxy.copyOrUpdate(realm, (ModelComment) obj, update, cache));
        } else if (clazz.equals(ModelEventsList.class)) {
            return clazz.cast(ModelEventsListRealmProxy.copyOrUpdate(realm, (ModelEventsList) obj, update, cache));
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return clazz.cast(ModelEventMembersCountWrapperRealmProxy.copyOrUpdate(realm, (ModelEventMembersCountWrapper) obj, update, cache));
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return clazz.cast(ModelUserWrapperRealmProxy.copyOrUpdate(realm, (ModelUserWrapper) obj, update, cache));
        } else if (clazz.equals(ModelEvent.class)) {
            return clazz.cast(ModelEventRealmProxy.copyOrUpdate(realm, (ModelEvent) obj, update, cache));
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return clazz.cast(ModelTranslationItemsRealmProxy.copyOrUpdate(realm, (ModelTranslationItems) obj, update, cache));
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return clazz.cast(ModelEventsWithHashTagRealmProxy.copyOrUpdate(realm, (ModelEventsWithHashTag) obj, update, cache));
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return clazz.cast(ModelActivityDetailsUserRealmProxy.copyOrUpdate(realm, (ModelActivityDetailsUser) obj, update, cache));
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return clazz.cast(SocialProfileWrapperRealmProxy.copyOrUpdate(realm, (SocialProfileWrapper) obj, update, cache));
        } else if (clazz.equals(ModelUsersList.class)) {
            return clazz.cast(ModelUsersListRealmProxy.copyOrUpdate(realm, (ModelUsersList) obj, update, cache));
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return clazz.cast(MyProfileWrapperRealmProxy.copyOrUpdate(realm, (MyProfileWrapper) obj, update, cache));
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return clazz.cast(ModelActivitiesListRealmProxy.copyOrUpdate(realm, (ModelActivitiesList) obj, update, cache));
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return clazz.cast(ModelFilteredFeedListRealmProxy.copyOrUpdate(realm, (ModelFilteredFeedList) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(ModelUserSimple.class)) {
            return clazz.cast(ModelUserSimpleRealmProxy.copyOrUpdate(realm, (ModelUserSimple) obj, update, cache));
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return clazz.cast(ModelFilterSettingsRealmProxy.copyOrUpdate(realm, (ModelFilterSettings) obj, update, cache));
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return clazz.cast(ModelUsersInvitedToEventListRealmProxy.copyOrUpdate(realm, (ModelUsersInvitedToEventList) obj, update, cache));
        } else if (clazz.equals(ModelUserInterests.class)) {
            return clazz.cast(ModelUserInterestsRealmProxy.copyOrUpdate(realm, (ModelUserInterests) obj, update, cache));
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return clazz.cast(ModelUserDataSubscribeableRealmProxy.copyOrUpdate(realm, (ModelUserDataSubscribeable) obj, update, cache));
        } else if (clazz.equals(ModelHashTag.class)) {
            return clazz.cast(ModelHashTagRealmProxy.copyOrUpdate(realm, (ModelHashTag) obj, update, cache));
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return clazz.cast(ModelOtherUserEventsRealmProxy.copyOrUpdate(realm, (ModelOtherUserEvents) obj, update, cache));
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return clazz.cast(ModelActivityDetailsRealmProxy.copyOrUpdate(realm, (ModelActivityDetails) obj, update, cache));
        } else if (clazz.equals(ModelInterest.class)) {
            return clazz.cast(ModelInterestRealmProxy.copyOrUpdate(realm, (ModelInterest) obj, update, cache));
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return clazz.cast(ModelLastActiveUsersRealmProxy.copyOrUpdate(realm, (ModelLastActiveUsers) obj, update, cache));
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return clazz.cast(ModelInboxInvitationRealmProxy.copyOrUpdate(realm, (ModelInboxInvitation) obj, update, cache));
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return clazz.cast(ModelNewAddedContentRealmProxy.copyOrUpdate(realm, (ModelNewAddedContent) obj, update, cache));
        } else if (clazz.equals(UserCalendar.class)) {
            return clazz.cast(UserCalendarRealmProxy.copyOrUpdate(realm, (UserCalendar) obj, update, cache));
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return clazz.cast(CommonSocialProfileRealmProxy.copyOrUpdate(realm, (CommonSocialProfile) obj, update, cache));
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return clazz.cast(ModelActivityChangeDetailsRealmProxy.copyOrUpdate(realm, (ModelActivityChangeDetails) obj, update, cache));
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return clazz.cast(ModelNameUuidPairRealmProxy.copyOrUpdate(realm, (ModelNameUuidPair) obj, update, cache));
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return clazz.cast(LocationTrackingInternalEventsAroundDataRealmProxy.copyOrUpdate(realm, (LocationTrackingInternalEventsAroundData) obj, update, cache));
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return clazz.cast(ModelEventMembersCountRealmProxy.copyOrUpdate(realm, (ModelEventMembersCount) obj, update, cache));
        } else if (clazz.equals(ModelCommentsList.class)) {
            return clazz.cast(ModelCommentsListRealmProxy.copyOrUpdate(realm, (ModelCommentsList) obj, update, cache));
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return clazz.cast(ModelEventsInClusterRealmProxy.copyOrUpdate(realm, (ModelEventsInCluster) obj, update, cache));
        } else if (clazz.equals(ModelPhone.class)) {
            return clazz.cast(ModelPhoneRealmProxy.copyOrUpdate(realm, (ModelPhone) obj, update, cache));
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return clazz.cast(ModelUserSimpleListRealmProxy.copyOrUpdate(realm, (ModelUserSimpleList) obj, update, cache));
        }
        // Reached when the resolved class matches no branch, for example an object of a RealmModel
        // type that is not in this module's set.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Handles one object through the static insert of its proxy and shares the caller's cache map
     * with it. Unlike copyOrUpdate, nothing is returned; the caller sees effects only through the
     * realm and the cache.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Proxies extend the model class, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Uses the same class resolution as copyOrUpdate: a proxy maps to its superclass and any
        // other object to its own class. A null object throws NullPointerException during that
        // resolution, before any branch is tested.
        if (clazz.equals(ModelUser.class)) {
            ModelUserRealmProxy.insert(realm, (ModelUser) object, cache);
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            ModelUserInvitedToEventRealmProxy.insert(realm, (ModelUserInvitedToEvent) object, cache);
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            LocationTrackingInternalLocationDataRealmProxy.insert(realm, (LocationTrackingInternalLocationData) object, cache);
        } else if (clazz.equals(ModelSettings.class)) {
            ModelSettingsRealmProxy.insert(realm, (ModelSettings) object, cache);
        } else if (clazz.equals(ModelCreateEventData.class)) {
            ModelCreateEventDataRealmProxy.insert(realm, (ModelCreateEventData) object, cache);
        } else if (clazz.equals(ModelEmail.class)) {
            ModelEmailRealmProxy.insert(realm, (ModelEmail) object, cache);
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            ModelTranslationItemRealmRealmProxy.insert(realm, (ModelTranslationItemRealm) object, cache);
        } else if (clazz.equals(ModelComment.class)) {
            ModelCommentRealmProxy.insert(realm, (ModelComment) object, cache);
        } else if (clazz.equals(ModelEventsList.class)) {
            ModelEventsListRealmProxy.insert(realm, (ModelEventsList) object, cache);
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            ModelEventMembersCountWrapperRealmProxy.insert(realm, (ModelEventMembersCountWrapper) object, cache);
        } else if (clazz.equals(ModelUserWrapper.class)) {
            ModelUserWrapperRealmProxy.insert(realm, (ModelUserWrapper) object, cache);
        } else if (clazz.equals(ModelEvent.class)) {
            ModelEventRealmProxy.insert(realm, (ModelEvent) object, cache);
        } else if (clazz.equals(ModelTranslationItems.class)) {
            ModelTranslationItemsRealmProxy.insert(realm, (ModelTranslationItems) object, cache);
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            ModelEventsWithHashTagRealmProxy.insert(realm, (ModelEventsWithHashTag) object, cache);
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            ModelActivityDetailsUserRealmProxy.insert(realm, (ModelActivityDetailsUser) object, cache);
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            SocialProfileWrapperRealmProxy.insert(realm, (SocialProfileWrapper) object, cache);
        } else if (clazz.equals(ModelUsersList.class)) {
            ModelUsersListRealmProxy.insert(realm, (ModelUsersList) object, cache);
        } else if (clazz.equals(MyProfileWrapper.class)) {
            MyProfileWrapperRealmProxy.insert(realm, (MyProfileWrapper) object, cache);
        } else if (clazz.equals(ModelActivitiesList.class)) {
            ModelActivitiesListRealmProxy.insert(realm, (ModelActivitiesList) object, cache);
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            ModelFilteredFeedListRealmProxy.insert(realm, (ModelFilteredFeedList) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(ModelUserSimple.class)) {
            ModelUserSimpleRealmProxy.insert(realm, (ModelUserSimple) object, cache);
        } else if (clazz.equals(ModelFilterSettings.class)) {
            ModelFilterSettingsRealmProxy.insert(realm, (ModelFilterSettings) object, cache);
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            ModelUsersInvitedToEventListRealmProxy.insert(realm, (ModelUsersInvitedToEventList) object, cache);
        } else if (clazz.equals(ModelUserInterests.class)) {
            ModelUserInterestsRealmProxy.insert(realm, (ModelUserInterests) object, cache);
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            ModelUserDataSubscribeableRealmProxy.insert(realm, (ModelUserDataSubscribeable) object, cache);
        } else if (clazz.equals(ModelHashTag.class)) {
            ModelHashTagRealmProxy.insert(realm, (ModelHashTag) object, cache);
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            ModelOtherUserEventsRealmProxy.insert(realm, (ModelOtherUserEvents) object, cache);
        } else if (clazz.equals(ModelActivityDetails.class)) {
            ModelActivityDetailsRealmProxy.insert(realm, (ModelActivityDetails) object, cache);
        } else if (clazz.equals(ModelInterest.class)) {
            ModelInterestRealmProxy.insert(realm, (ModelInterest) object, cache);
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            ModelLastActiveUsersRealmProxy.insert(realm, (ModelLastActiveUsers) object, cache);
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            ModelInboxInvitationRealmProxy.insert(realm, (ModelInboxInvitation) object, cache);
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            ModelNewAddedContentRealmProxy.insert(realm, (ModelNewAddedContent) object, cache);
        } else if (clazz.equals(UserCalendar.class)) {
            UserCalendarRealmProxy.insert(realm, (UserCalendar) object, cache);
        } else if (clazz.equals(CommonSocialProfile.class)) {
            CommonSocialProfileRealmProxy.insert(realm, (CommonSocialProfile) object, cache);
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            ModelActivityChangeDetailsRealmProxy.insert(realm, (ModelActivityChangeDetails) object, cache);
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            ModelNameUuidPairRealmProxy.insert(realm, (ModelNameUuidPair) object, cache);
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            LocationTrackingInternalEventsAroundDataRealmProxy.insert(realm, (LocationTrackingInternalEventsAroundData) object, cache);
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            ModelEventMembersCountRealmProxy.insert(realm, (ModelEventMembersCount) object, cache);
        } else if (clazz.equals(ModelCommentsList.class)) {
            ModelCommentsListRealmProxy.insert(realm, (ModelCommentsList) object, cache);
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            ModelEventsInClusterRealmProxy.insert(realm, (ModelEventsInCluster) object, cache);
        } else if (clazz.equals(ModelPhone.class)) {
            ModelPhoneRealmProxy.insert(realm, (ModelPhone) object, cache);
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            ModelUserSimpleListRealmProxy.insert(realm, (ModelUserSimpleList) object, cache);
        } else {
            // The else ties the throw to the chain. Because this method returns void, an unmatched
            // class would otherwise return without doing anything or signalling a problem.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Handles a whole collection in two steps that share one cache map. The first element goes
     * through the single-object proxy insert, and the rest go through the proxy's iterator
     * overload. The model class is worked out from the first element only, so every later element
     * goes to that same proxy. An empty collection returns without any proxy call.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole method. The element taken by next() below is not seen
        // again, so the iterator overload starts from the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null when the collection is empty. Otherwise it holds the first element, which
        // decides the routing for the whole collection.
        RealmModel object = null;
        // The map is created per call and sized from the collection's element count. For 10
        // objects, HashMap rounds the capacity up to 16 with a resize threshold of 12, so ten
        // entries fit without rehashing.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Only a non-empty collection enters here. With zero elements neither proxy call runs and
        // the new cache is dropped unused.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element goes through the same single-object insert used by insert(Realm,
            // RealmModel, Map), but with the cache created in this method instead of a map from
            // the caller.
            if (clazz.equals(ModelUser.class)) {
                ModelUserRealmProxy.insert(realm, (ModelUser) object, cache);
            } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
                ModelUserInvitedToEventRealmProxy.insert(realm, (ModelUserInvitedToEvent) object, cache);
            } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
                LocationTrackingInternalLocationDataRealmProxy.insert(realm, (LocationTrackingInternalLocationData) object, cache);
            } else if (clazz.equals(ModelSettings.class)) {
                ModelSettingsRealmProxy.insert(realm, (ModelSettings) object, cache);
            } else if (clazz.equals(ModelCreateEventData.class)) {
                ModelCreateEventDataRealmProxy.insert(realm, (ModelCreateEventData) object, cache);
            } else if (clazz.equals(ModelEmail.class)) {
                ModelEmailRealmProxy.insert(realm, (ModelEmail) object, cache);
            } else if (clazz.equals(ModelTranslationItemRealm.class)) {
                ModelTranslationItemRealmRealmProxy.insert(realm, (ModelTranslationItemRealm) object, cache);
            } else if (clazz.equals(ModelComment.class)) {
                ModelCommentRealmProxy.insert(realm, (ModelComment) object, cache);
            } else if (clazz.equals(ModelEventsList.class)) {
                ModelEventsListRealmProxy.insert(realm, (ModelEventsList) object, cache);
            } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
                ModelEventMembersCountWrapperRealmProxy.insert(realm, (ModelEventMembersCountWrapper) object, cache);
            } else if (clazz.equals(ModelUserWrapper.class)) {
                ModelUserWrapperRealmProxy.insert(realm, (ModelUserWrapper) object, cache);
            } else if (clazz.equals(ModelEvent.class)) {
                ModelEventRealmProxy.insert(realm, (ModelEvent) object, cache);
            } else if (clazz.equals(ModelTranslationItems.class)) {
                ModelTranslationItemsRealmProxy.insert(realm, (ModelTranslationItems) object, cache);
            } else if (clazz.equals(ModelEventsWithHashTag.class)) {
                ModelEventsWithHashTagRealmProxy.insert(realm, (ModelEventsWithHashTag) object, cache);
            } else if (clazz.equals(ModelActivityDetailsUser.class)) {
                ModelActivityDetailsUserRealmProxy.insert(realm, (ModelActivityDetailsUser) object, cache);
            } else if (clazz.equals(SocialProfileWrapper.class)) {
                SocialProfileWrapperRealmProxy.insert(realm, (SocialProfileWrapper) object, cache);
            } else if (clazz.equals(ModelUsersList.class)) {
                ModelUsersListRealmProxy.insert(realm, (ModelUsersList) object, cache);
            } else if (clazz.equals(MyProfileWrapper.class)) {
                MyProfileWrapperRealmProxy.insert(realm, (MyProfileWrapper) object, cache);
            } else if (clazz.equals(ModelActivitiesList.class)) {
                ModelActivitiesListRealmProxy.insert(realm, (ModelActivitiesList) object, cache);
            } else if (clazz.equals(ModelFilteredFeedList.class)) {
                ModelFilteredFeedListRealmProxy.insert(realm, (ModelFilteredFeedList) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(ModelUserSimple.class)) {
                ModelUserSimpleRealmProxy.insert(realm, (ModelUserSimple) object, cache);
            } else if (clazz.equals(ModelFilterSettings.class)) {
                ModelFilterSettingsRealmProxy.insert(realm, (ModelFilterSettings) object, cache);
            } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
                ModelUsersInvitedToEventListRealmProxy.insert(realm, (ModelUsersInvitedToEventList) object, cache);
            } else if (clazz.equals(ModelUserInterests.class)) {
                ModelUserInterestsRealmProxy.insert(realm, (ModelUserInterests) object, cache);
            } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
                ModelUserDataSubscribeableRealmProxy.insert(realm, (ModelUserDataSubscribeable) object, cache);
            } else if (clazz.equals(ModelHashTag.class)) {
                ModelHashTagRealmProxy.insert(realm, (ModelHashTag) object, cache);
            } else if (clazz.equals(ModelOtherUserEvents.class)) {
                ModelOtherUserEventsRealmProxy.insert(realm, (ModelOtherUserEvents) object, cache);
            } else if (clazz.equals(ModelActivityDetails.class)) {
                ModelActivityDetailsRealmProxy.insert(realm, (ModelActivityDetails) object, cache);
            } else if (clazz.equals(ModelInterest.class)) {
                ModelInterestRealmProxy.insert(realm, (ModelInterest) object, cache);
            } else if (clazz.equals(ModelLastActiveUsers.class)) {
                ModelLastActiveUsersRealmProxy.insert(realm, (ModelLastActiveUsers) object, cache);
            } else if (clazz.equals(ModelInboxInvitation.class)) {
                ModelInboxInvitationRealmProxy.insert(realm, (ModelInboxInvitation) object, cache);
            } else if (clazz.equals(ModelNewAddedContent.class)) {
                ModelNewAddedContentRealmProxy.insert(realm, (ModelNewAddedContent) object, cache);
            } else if (clazz.equals(UserCalendar.class)) {
                UserCalendarRealmProxy.insert(realm, (UserCalendar) object, cache);
            } else if (clazz.equals(CommonSocialProfile.class)) {
                CommonSocialProfileRealmProxy.insert(realm, (CommonSocialProfile) object, cache);
            } else if (clazz.equals(ModelActivityChangeDetails.class)) {
                ModelActivityChangeDetailsRealmProxy.insert(realm, (ModelActivityChangeDetails) object, cache);
            } else if (clazz.equals(ModelNameUuidPair.class)) {
                ModelNameUuidPairRealmProxy.insert(realm, (ModelNameUuidPair) object, cache);
            } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
                LocationTrackingInternalEventsAroundDataRealmProxy.insert(realm, (LocationTrackingInternalEventsAroundData) object, cache);
            } else if (clazz.equals(ModelEventMembersCount.class)) {
                ModelEventMembersCountRealmProxy.insert(realm, (ModelEventMembersCount) object, cache);
            } else if (clazz.equals(ModelCommentsList.class)) {
                ModelCommentsListRealmProxy.insert(realm, (ModelCommentsList) object, cache);
            } else if (clazz.equals(ModelEventsInCluster.class)) {
                ModelEventsInClusterRealmProxy.insert(realm, (ModelEventsInCluster) object, cache);
            } else if (clazz.equals(ModelPhone.class)) {
                ModelPhoneRealmProxy.insert(realm, (ModelPhone) object, cache);
            } else if (clazz.equals(ModelUserSimpleList.class)) {
                ModelUserSimpleListRealmProxy.insert(realm, (ModelUserSimpleList) object, cache);
            } else {
                // The first element is checked before anything else is read. If its class is
                // unlisted, this throws before any later element is taken from the iterator.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, where the call above already handled
            // everything. Otherwise the iterator, now past the first element, is handed over.
            if (iterator.hasNext()) {
                if (clazz.equals(ModelUser.class)) {
                    // With three ModelUser objects, the first went through the branch above and
                    // the remaining two are handled here with the same cache map.
                    ModelUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
                    ModelUserInvitedToEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
                    LocationTrackingInternalLocationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelSettings.class)) {
                    ModelSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelCreateEventData.class)) {
                    ModelCreateEventDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEmail.class)) {
                    ModelEmailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelTranslationItemRealm.class)) {
                    ModelTranslationItemRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelComment.class)) {
                    ModelCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsList.class)) {
                    ModelEventsListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
                    ModelEventMembersCountWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserWrapper.class)) {
                    ModelUserWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEvent.class)) {
                    ModelEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelTranslationItems.class)) {
                    ModelTranslationItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsWithHashTag.class)) {
                    ModelEventsWithHashTagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityDetailsUser.class)) {
                    ModelActivityDetailsUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialProfileWrapper.class)) {
                    SocialProfileWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUsersList.class)) {
                    ModelUsersListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyProfileWrapper.class)) {
                    MyProfileWrapperRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelActivitiesList.class)) {
                    ModelActivitiesListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelFilteredFeedList.class)) {
                    ModelFilteredFeedListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserSimple.class)) {
                    ModelUserSimpleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelFilterSettings.class)) {
                    ModelFilterSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
                    ModelUsersInvitedToEventListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserInterests.class)) {
                    ModelUserInterestsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
                    ModelUserDataSubscribeableRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelHashTag.class)) {
                    ModelHashTagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelOtherUserEvents.class)) {
                    ModelOtherUserEventsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityDetails.class)) {
                    ModelActivityDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelInterest.class)) {
                    ModelInterestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelLastActiveUsers.class)) {
                    ModelLastActiveUsersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelInboxInvitation.class)) {
                    ModelInboxInvitationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelNewAddedContent.class)) {
                    ModelNewAddedContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserCalendar.class)) {
                    UserCalendarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommonSocialProfile.class)) {
                    CommonSocialProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityChangeDetails.class)) {
                    ModelActivityChangeDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelNameUuidPair.class)) {
                    ModelNameUuidPairRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
                    LocationTrackingInternalEventsAroundDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEventMembersCount.class)) {
                    ModelEventMembersCountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelCommentsList.class)) {
                    ModelCommentsListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsInCluster.class)) {
                    ModelEventsInClusterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelPhone.class)) {
                    ModelPhoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ModelUserSimpleList.class)) {
                    ModelUserSimpleListRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate.
     * The caller's cache map is passed on unchanged, and nothing is returned.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Proxies extend the model class, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The class comes from the object, not from a Class argument, so there is no checkClass
        // call. An unlisted type is caught only by the else at the end of the chain.
        if (clazz.equals(ModelUser.class)) {
            ModelUserRealmProxy.insertOrUpdate(realm, (ModelUser) obj, cache);
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            ModelUserInvitedToEventRealmProxy.insertOrUpdate(realm, (ModelUserInvitedToEvent) obj, cache);
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            LocationTrackingInternalLocationDataRealmProxy.insertOrUpdate(realm, (LocationTrackingInternalLocationData) obj, cache);
        } else if (clazz.equals(ModelSettings.class)) {
            ModelSettingsRealmProxy.insertOrUpdate(realm, (ModelSettings) obj, cache);
        } else if (clazz.equals(ModelCreateEventData.class)) {
            ModelCreateEventDataRealmProxy.insertOrUpdate(realm, (ModelCreateEventData) obj, cache);
        } else if (clazz.equals(ModelEmail.class)) {
            ModelEmailRealmProxy.insertOrUpdate(realm, (ModelEmail) obj, cache);
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            ModelTranslationItemRealmRealmProxy.insertOrUpdate(realm, (ModelTranslationItemRealm) obj, cache);
        } else if (clazz.equals(ModelComment.class)) {
            ModelCommentRealmProxy.insertOrUpdate(realm, (ModelComment) obj, cache);
        } else if (clazz.equals(ModelEventsList.class)) {
            ModelEventsListRealmProxy.insertOrUpdate(realm, (ModelEventsList) obj, cache);
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            ModelEventMembersCountWrapperRealmProxy.insertOrUpdate(realm, (ModelEventMembersCountWrapper) obj, cache);
        } else if (clazz.equals(ModelUserWrapper.class)) {
            ModelUserWrapperRealmProxy.insertOrUpdate(realm, (ModelUserWrapper) obj, cache);
        } else if (clazz.equals(ModelEvent.class)) {
            // A ModelEvent object fails 11 comparisons and matches at the 12th, because ModelEvent
            // is twelfth in the shared branch order.
            ModelEventRealmProxy.insertOrUpdate(realm, (ModelEvent) obj, cache);
        } else if (clazz.equals(ModelTranslationItems.class)) {
            ModelTranslationItemsRealmProxy.insertOrUpdate(realm, (ModelTranslationItems) obj, cache);
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            ModelEventsWithHashTagRealmProxy.insertOrUpdate(realm, (ModelEventsWithHashTag) obj, cache);
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            ModelActivityDetailsUserRealmProxy.insertOrUpdate(realm, (ModelActivityDetailsUser) obj, cache);
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            SocialProfileWrapperRealmProxy.insertOrUpdate(realm, (SocialProfileWrapper) obj, cache);
        } else if (clazz.equals(ModelUsersList.class)) {
            ModelUsersListRealmProxy.insertOrUpdate(realm, (ModelUsersList) obj, cache);
        } else if (clazz.equals(MyProfileWrapper.class)) {
            MyProfileWrapperRealmProxy.insertOrUpdate(realm, (MyProfileWrapper) obj, cache);
        } else if (clazz.equals(ModelActivitiesList.class)) {
            ModelActivitiesListRealmProxy.insertOrUpdate(realm, (ModelActivitiesList) obj, cache);
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            ModelFilteredFeedListRealmProxy.insertOrUpdate(realm, (ModelFilteredFeedList) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(ModelUserSimple.class)) {
            ModelUserSimpleRealmProxy.insertOrUpdate(realm, (ModelUserSimple) obj, cache);
        } else if (clazz.equals(ModelFilterSettings.class)) {
            ModelFilterSettingsRealmProxy.insertOrUpdate(realm, (ModelFilterSettings) obj, cache);
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            ModelUsersInvitedToEventListRealmProxy.insertOrUpdate(realm, (ModelUsersInvitedToEventList) obj, cache);
        } else if (clazz.equals(ModelUserInterests.class)) {
            ModelUserInterestsRealmProxy.insertOrUpdate(realm, (ModelUserInterests) obj, cache);
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            ModelUserDataSubscribeableRealmProxy.insertOrUpdate(realm, (ModelUserDataSubscribeable) obj, cache);
        } else if (clazz.equals(ModelHashTag.class)) {
            ModelHashTagRealmProxy.insertOrUpdate(realm, (ModelHashTag) obj, cache);
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            ModelOtherUserEventsRealmProxy.insertOrUpdate(realm, (ModelOtherUserEvents) obj, cache);
        } else if (clazz.equals(ModelActivityDetails.class)) {
            ModelActivityDetailsRealmProxy.insertOrUpdate(realm, (ModelActivityDetails) obj, cache);
        } else if (clazz.equals(ModelInterest.class)) {
            ModelInterestRealmProxy.insertOrUpdate(realm, (ModelInterest) obj, cache);
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            ModelLastActiveUsersRealmProxy.insertOrUpdate(realm, (ModelLastActiveUsers) obj, cache);
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            ModelInboxInvitationRealmProxy.insertOrUpdate(realm, (ModelInboxInvitation) obj, cache);
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            ModelNewAddedContentRealmProxy.insertOrUpdate(realm, (ModelNewAddedContent) obj, cache);
        } else if (clazz.equals(UserCalendar.class)) {
            UserCalendarRealmProxy.insertOrUpdate(realm, (UserCalendar) obj, cache);
        } else if (clazz.equals(CommonSocialProfile.class)) {
            CommonSocialProfileRealmProxy.insertOrUpdate(realm, (CommonSocialProfile) obj, cache);
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            ModelActivityChangeDetailsRealmProxy.insertOrUpdate(realm, (ModelActivityChangeDetails) obj, cache);
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            ModelNameUuidPairRealmProxy.insertOrUpdate(realm, (ModelNameUuidPair) obj, cache);
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            LocationTrackingInternalEventsAroundDataRealmProxy.insertOrUpdate(realm, (LocationTrackingInternalEventsAroundData) obj, cache);
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            ModelEventMembersCountRealmProxy.insertOrUpdate(realm, (ModelEventMembersCount) obj, cache);
        } else if (clazz.equals(ModelCommentsList.class)) {
            ModelCommentsListRealmProxy.insertOrUpdate(realm, (ModelCommentsList) obj, cache);
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            ModelEventsInClusterRealmProxy.insertOrUpdate(realm, (ModelEventsInCluster) obj, cache);
        } else if (clazz.equals(ModelPhone.class)) {
            ModelPhoneRealmProxy.insertOrUpdate(realm, (ModelPhone) obj, cache);
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            ModelUserSimpleListRealmProxy.insertOrUpdate(realm, (ModelUserSimpleList) obj, cache);
        } else {
            // As in insert, the else keeps an unmatched class from returning silently from this
            // void method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert step for step but uses the insertOrUpdate proxy methods. The
     * first element goes through the single-object call and the rest through the iterator call,
     * with one new cache map for both. Elements of different model classes are not split by class;
     * the first element's class picks the proxy for all of them.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator carries the position from the first element to the bulk call, so no
        // element is passed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new map on every call, so nothing cached while handling one collection carries over
        // into a later call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the body entirely, so no routing happens and no exception is
        // thrown for it.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is cast to the class worked out from itself, so this cast always
            // matches. Later elements are not cast here; they reach the proxy through the
            // iterator.
            if (clazz.equals(ModelUser.class)) {
                ModelUserRealmProxy.insertOrUpdate(realm, (ModelUser) object, cache);
            } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
                ModelUserInvitedToEventRealmProxy.insertOrUpdate(realm, (ModelUserInvitedToEvent) object, cache);
            } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
                LocationTrackingInternalLocationDataRealmProxy.insertOrUpdate(realm, (LocationTrackingInternalLocationData) object, cache);
            } else if (clazz.equals(ModelSettings.class)) {
                ModelSettingsRealmProxy.insertOrUpdate(realm, (ModelSettings) object, cache);
            } else if (clazz.equals(ModelCreateEventData.class)) {
                ModelCreateEventDataRealmProxy.insertOrUpdate(realm, (ModelCreateEventData) object, cache);
            } else if (clazz.equals(ModelEmail.class)) {
                ModelEmailRealmProxy.insertOrUpdate(realm, (ModelEmail) object, cache);
            } else if (clazz.equals(ModelTranslationItemRealm.class)) {
                ModelTranslationItemRealmRealmProxy.insertOrUpdate(realm, (ModelTranslationItemRealm) object, cache);
            } else if (clazz.equals(ModelComment.class)) {
                ModelCommentRealmProxy.insertOrUpdate(realm, (ModelComment) object, cache);
            } else if (clazz.equals(ModelEventsList.class)) {
                ModelEventsListRealmProxy.insertOrUpdate(realm, (ModelEventsList) object, cache);
            } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
                ModelEventMembersCountWrapperRealmProxy.insertOrUpdate(realm, (ModelEventMembersCountWrapper) object, cache);
            } else if (clazz.equals(ModelUserWrapper.class)) {
                ModelUserWrapperRealmProxy.insertOrUpdate(realm, (ModelUserWrapper) object, cache);
            } else if (clazz.equals(ModelEvent.class)) {
                ModelEventRealmProxy.insertOrUpdate(realm, (ModelEvent) object, cache);
            } else if (clazz.equals(ModelTranslationItems.class)) {
                ModelTranslationItemsRealmProxy.insertOrUpdate(realm, (ModelTranslationItems) object, cache);
            } else if (clazz.equals(ModelEventsWithHashTag.class)) {
                ModelEventsWithHashTagRealmProxy.insertOrUpdate(realm, (ModelEventsWithHashTag) object, cache);
            } else if (clazz.equals(ModelActivityDetailsUser.class)) {
                ModelActivityDetailsUserRealmProxy.insertOrUpdate(realm, (ModelActivityDetailsUser) object, cache);
            } else if (clazz.equals(SocialProfileWrapper.class)) {
                SocialProfileWrapperRealmProxy.insertOrUpdate(realm, (SocialProfileWrapper) object, cache);
            } else if (clazz.equals(ModelUsersList.class)) {
                ModelUsersListRealmProxy.insertOrUpdate(realm, (ModelUsersList) object, cache);
            } else if (clazz.equals(MyProfileWrapper.class)) {
                MyProfileWrapperRealmProxy.insertOrUpdate(realm, (MyProfileWrapper) object, cache);
            } else if (clazz.equals(ModelActivitiesList.class)) {
                ModelActivitiesListRealmProxy.insertOrUpdate(realm, (ModelActivitiesList) object, cache);
            } else if (clazz.equals(ModelFilteredFeedList.class)) {
                ModelFilteredFeedListRealmProxy.insertOrUpdate(realm, (ModelFilteredFeedList) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(ModelUserSimple.class)) {
                ModelUserSimpleRealmProxy.insertOrUpdate(realm, (ModelUserSimple) object, cache);
            } else if (clazz.equals(ModelFilterSettings.class)) {
                ModelFilterSettingsRealmProxy.insertOrUpdate(realm, (ModelFilterSettings) object, cache);
            } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
                ModelUsersInvitedToEventListRealmProxy.insertOrUpdate(realm, (ModelUsersInvitedToEventList) object, cache);
            } else if (clazz.equals(ModelUserInterests.class)) {
                ModelUserInterestsRealmProxy.insertOrUpdate(realm, (ModelUserInterests) object, cache);
            } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
                ModelUserDataSubscribeableRealmProxy.insertOrUpdate(realm, (ModelUserDataSubscribeable) object, cache);
            } else if (clazz.equals(ModelHashTag.class)) {
                ModelHashTagRealmProxy.insertOrUpdate(realm, (ModelHashTag) object, cache);
            } else if (clazz.equals(ModelOtherUserEvents.class)) {
                ModelOtherUserEventsRealmProxy.insertOrUpdate(realm, (ModelOtherUserEvents) object, cache);
            } else if (clazz.equals(ModelActivityDetails.class)) {
                ModelActivityDetailsRealmProxy.insertOrUpdate(realm, (ModelActivityDetails) object, cache);
            } else if (clazz.equals(ModelInterest.class)) {
                ModelInterestRealmProxy.insertOrUpdate(realm, (ModelInterest) object, cache);
            } else if (clazz.equals(ModelLastActiveUsers.class)) {
                ModelLastActiveUsersRealmProxy.insertOrUpdate(realm, (ModelLastActiveUsers) object, cache);
            } else if (clazz.equals(ModelInboxInvitation.class)) {
                ModelInboxInvitationRealmProxy.insertOrUpdate(realm, (ModelInboxInvitation) object, cache);
            } else if (clazz.equals(ModelNewAddedContent.class)) {
                ModelNewAddedContentRealmProxy.insertOrUpdate(realm, (ModelNewAddedContent) object, cache);
            } else if (clazz.equals(UserCalendar.class)) {
                UserCalendarRealmProxy.insertOrUpdate(realm, (UserCalendar) object, cache);
            } else if (clazz.equals(CommonSocialProfile.class)) {
                CommonSocialProfileRealmProxy.insertOrUpdate(realm, (CommonSocialProfile) object, cache);
            } else if (clazz.equals(ModelActivityChangeDetails.class)) {
                ModelActivityChangeDetailsRealmProxy.insertOrUpdate(realm, (ModelActivityChangeDetails) object, cache);
            } else if (clazz.equals(ModelNameUuidPair.class)) {
                ModelNameUuidPairRealmProxy.insertOrUpdate(realm, (ModelNameUuidPair) object, cache);
            } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
                LocationTrackingInternalEventsAroundDataRealmProxy.insertOrUpdate(realm, (LocationTrackingInternalEventsAroundData) object, cache);
            } else if (clazz.equals(ModelEventMembersCount.class)) {
                ModelEventMembersCountRealmProxy.insertOrUpdate(realm, (ModelEventMembersCount) object, cache);
            } else if (clazz.equals(ModelCommentsList.class)) {
                ModelCommentsListRealmProxy.insertOrUpdate(realm, (ModelCommentsList) object, cache);
            } else if (clazz.equals(ModelEventsInCluster.class)) {
                ModelEventsInClusterRealmProxy.insertOrUpdate(realm, (ModelEventsInCluster) object, cache);
            } else if (clazz.equals(ModelPhone.class)) {
                ModelPhoneRealmProxy.insertOrUpdate(realm, (ModelPhone) object, cache);
            } else if (clazz.equals(ModelUserSimpleList.class)) {
                ModelUserSimpleListRealmProxy.insertOrUpdate(realm, (ModelUserSimpleList) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element the iterator is exhausted after next(), so only the
            // single-object call above has run.
            if (iterator.hasNext()) {
                if (clazz.equals(ModelUser.class)) {
                    // The cache map created above is passed again, so both calls use one map for
                    // the whole collection.
                    ModelUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
                    ModelUserInvitedToEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
                    LocationTrackingInternalLocationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelSettings.class)) {
                    ModelSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelCreateEventData.class)) {
                    ModelCreateEventDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEmail.class)) {
                    ModelEmailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelTranslationItemRealm.class)) {
                    ModelTranslationItemRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelComment.class)) {
                    ModelCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsList.class)) {
                    ModelEventsListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
                    ModelEventMembersCountWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserWrapper.class)) {
                    ModelUserWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEvent.class)) {
                    ModelEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelTranslationItems.class)) {
                    ModelTranslationItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsWithHashTag.class)) {
                    ModelEventsWithHashTagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityDetailsUser.class)) {
                    ModelActivityDetailsUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialProfileWrapper.class)) {
                    SocialProfileWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUsersList.class)) {
                    ModelUsersListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyProfileWrapper.class)) {
                    MyProfileWrapperRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelActivitiesList.class)) {
                    ModelActivitiesListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelFilteredFeedList.class)) {
                    ModelFilteredFeedListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserSimple.class)) {
                    ModelUserSimpleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelFilterSettings.class)) {
                    ModelFilterSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
                    ModelUsersInvitedToEventListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserInterests.class)) {
                    ModelUserInterestsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
                    ModelUserDataSubscribeableRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelHashTag.class)) {
                    ModelHashTagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelOtherUserEvents.class)) {
                    ModelOtherUserEventsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityDetails.class)) {
                    ModelActivityDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelInterest.class)) {
                    ModelInterestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelLastActiveUsers.class)) {
                    ModelLastActiveUsersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelInboxInvitation.class)) {
                    ModelInboxInvitationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelNewAddedContent.class)) {
                    ModelNewAddedContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserCalendar.class)) {
                    UserCalendarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommonSocialProfile.class)) {
                    CommonSocialProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelActivityChangeDetails.class)) {
                    ModelActivityChangeDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelNameUuidPair.class)) {
                    ModelNameUuidPairRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
                    LocationTrackingInternalEventsAroundDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEventMembersCount.class)) {
                    ModelEventMembersCountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelCommentsList.class)) {
                    ModelCommentsListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelEventsInCluster.class)) {
                    ModelEventsInClusterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelPhone.class)) {
                    ModelPhoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ModelUserSimpleList.class)) {
                    ModelUserSimpleListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of the requested class from an org.json JSONObject. The proxy's
     * static createOrUpdateUsingJsonObject receives the realm, the JSON object and the update
     * flag, and the result is cast to the requested type. JSONException from the proxy reaches the
     * caller unchanged because nothing here catches it.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based methods, the class comes from the caller, so checkClass
        // validates it. The JSON content is not examined until a branch passes it to a proxy.
        checkClass(clazz);

        if (clazz.equals(ModelUser.class)) {
            // Both values of update lead to the same proxy method; only the proxy's handling of
            // the flag differs. clazz.cast then checks that the returned object is a ModelUser.
            return clazz.cast(ModelUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return clazz.cast(ModelUserInvitedToEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return clazz.cast(LocationTrackingInternalLocationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelSettings.class)) {
            return clazz.cast(ModelSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return clazz.cast(ModelCreateEventDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEmail.class)) {
            return clazz.cast(ModelEmailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return clazz.cast(ModelTranslationItemRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelComment.class)) {
            return clazz.cast(ModelCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEventsList.class)) {
            return clazz.cast(ModelEventsListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return clazz.cast(ModelEventMembersCountWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return clazz.cast(ModelUserWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEvent.class)) {
            return clazz.cast(ModelEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return clazz.cast(ModelTranslationItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return clazz.cast(ModelEventsWithHashTagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return clazz.cast(ModelActivityDetailsUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return clazz.cast(SocialProfileWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUsersList.class)) {
            return clazz.cast(ModelUsersListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return clazz.cast(MyProfileWrapperRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return clazz.cast(ModelActivitiesListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return clazz.cast(ModelFilteredFeedListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserSimple.class)) {
            return clazz.cast(ModelUserSimpleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return clazz.cast(ModelFilterSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return clazz.cast(ModelUsersInvitedToEventListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserInterests.class)) {
            return clazz.cast(ModelUserInterestsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return clazz.cast(ModelUserDataSubscribeableRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelHashTag.class)) {
            return clazz.cast(ModelHashTagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return clazz.cast(ModelOtherUserEventsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return clazz.cast(ModelActivityDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelInterest.class)) {
            return clazz.cast(ModelInterestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return clazz.cast(ModelLastActiveUsersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return clazz.cast(ModelInboxInvitationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return clazz.cast(ModelNewAddedContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserCalendar.class)) {
            return clazz.cast(UserCalendarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return clazz.cast(CommonSocialProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return clazz.cast(ModelActivityChangeDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return clazz.cast(ModelNameUuidPairRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return clazz.cast(LocationTrackingInternalEventsAroundDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return clazz.cast(ModelEventMembersCountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelCommentsList.class)) {
            return clazz.cast(ModelCommentsListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return clazz.cast(ModelEventsInClusterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelPhone.class)) {
            return clazz.cast(ModelPhoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return clazz.cast(ModelUserSimpleListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Thrown for a class that has no branch, before any part of the JSON object has been read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader through the proxy's
     * static createUsingJsonStream. This path has no update flag; only the realm and the reader
     * are forwarded. IOException from reading reaches the caller unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Nothing reads from the stream before checkClass and branch selection. A rejected or
        // unmatched class therefore leaves the reader where the caller left it.
        checkClass(clazz);

        if (clazz.equals(ModelUser.class)) {
            // The reader belongs to the caller. A JsonReader only moves forward, so whatever the
            // proxy consumes is gone for later reads on the same reader.
            return clazz.cast(ModelUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return clazz.cast(ModelUserInvitedToEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return clazz.cast(LocationTrackingInternalLocationDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelSettings.class)) {
            return clazz.cast(ModelSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return clazz.cast(ModelCreateEventDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEmail.class)) {
            return clazz.cast(ModelEmailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return clazz.cast(ModelTranslationItemRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelComment.class)) {
            return clazz.cast(ModelCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEventsList.class)) {
            return clazz.cast(ModelEventsListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return clazz.cast(ModelEventMembersCountWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return clazz.cast(ModelUserWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEvent.class)) {
            return clazz.cast(ModelEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return clazz.cast(ModelTranslationItemsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return clazz.cast(ModelEventsWithHashTagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return clazz.cast(ModelActivityDetailsUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return clazz.cast(SocialProfileWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUsersList.class)) {
            return clazz.cast(ModelUsersListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return clazz.cast(MyProfileWrapperRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return clazz.cast(ModelActivitiesListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return clazz.cast(ModelFilteredFeedListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserSimple.class)) {
            return clazz.cast(ModelUserSimpleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return clazz.cast(ModelFilterSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return clazz.cast(ModelUsersInvitedToEventListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserInterests.class)) {
            return clazz.cast(ModelUserInterestsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return clazz.cast(ModelUserDataSubscribeableRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelHashTag.class)) {
            return clazz.cast(ModelHashTagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return clazz.cast(ModelOtherUserEventsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return clazz.cast(ModelActivityDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelInterest.class)) {
            return clazz.cast(ModelInterestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return clazz.cast(ModelLastActiveUsersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return clazz.cast(ModelInboxInvitationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return clazz.cast(ModelNewAddedContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserCalendar.class)) {
            return clazz.cast(UserCalendarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return clazz.cast(CommonSocialProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return clazz.cast(ModelActivityChangeDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return clazz.cast(ModelNameUuidPairRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return clazz.cast(LocationTrackingInternalEventsAroundDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return clazz.cast(ModelEventMembersCountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelCommentsList.class)) {
            return clazz.cast(ModelCommentsListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return clazz.cast(ModelEventsInClusterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelPhone.class)) {
            return clazz.cast(ModelPhoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return clazz.cast(ModelUserSimpleListRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown without touching the reader, for the same reason as the checkClass path above.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a copy of a realm object through the proxy's static createDetachedCopy. Each call
     * passes 0, maxDepth and the caller's cache, whose values are RealmObjectProxy.CacheData
     * entries. The argument must be a proxy instance because the class always comes from
     * getSuperclass, with no instanceof test. A plain new ModelUser() would resolve to the
     * superclass of ModelUser, not to ModelUser, and so would not take the ModelUser branch.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Only managed proxies are copied, so the superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // For a ModelUserRealmProxy argument, getSuperclass gives ModelUser and this first branch
        // matches. No checkClass call is made on this path.
        if (clazz.equals(ModelUser.class)) {
            // The literal 0 is the same in every branch; only maxDepth and the cache come from the
            // caller. clazz.cast checks the returned object at run time before the (E) cast types
            // it.
            return (E) clazz.cast(ModelUserRealmProxy.createDetachedCopy((ModelUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserInvitedToEvent.class)) {
            return (E) clazz.cast(ModelUserInvitedToEventRealmProxy.createDetachedCopy((ModelUserInvitedToEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocationTrackingInternalLocationData.class)) {
            return (E) clazz.cast(LocationTrackingInternalLocationDataRealmProxy.createDetachedCopy((LocationTrackingInternalLocationData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelSettings.class)) {
            return (E) clazz.cast(ModelSettingsRealmProxy.createDetachedCopy((ModelSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelCreateEventData.class)) {
            return (E) clazz.cast(ModelCreateEventDataRealmProxy.createDetachedCopy((ModelCreateEventData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEmail.class)) {
            return (E) clazz.cast(ModelEmailRealmProxy.createDetachedCopy((ModelEmail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelTranslationItemRealm.class)) {
            return (E) clazz.cast(ModelTranslationItemRealmRealmProxy.createDetachedCopy((ModelTranslationItemRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelComment.class)) {
            return (E) clazz.cast(ModelCommentRealmProxy.createDetachedCopy((ModelComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEventsList.class)) {
            return (E) clazz.cast(ModelEventsListRealmProxy.createDetachedCopy((ModelEventsList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEventMembersCountWrapper.class)) {
            return (E) clazz.cast(ModelEventMembersCountWrapperRealmProxy.createDetachedCopy((ModelEventMembersCountWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserWrapper.class)) {
            return (E) clazz.cast(ModelUserWrapperRealmProxy.createDetachedCopy((ModelUserWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEvent.class)) {
            return (E) clazz.cast(ModelEventRealmProxy.createDetachedCopy((ModelEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelTranslationItems.class)) {
            return (E) clazz.cast(ModelTranslationItemsRealmProxy.createDetachedCopy((ModelTranslationItems) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEventsWithHashTag.class)) {
            return (E) clazz.cast(ModelEventsWithHashTagRealmProxy.createDetachedCopy((ModelEventsWithHashTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelActivityDetailsUser.class)) {
            return (E) clazz.cast(ModelActivityDetailsUserRealmProxy.createDetachedCopy((ModelActivityDetailsUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialProfileWrapper.class)) {
            return (E) clazz.cast(SocialProfileWrapperRealmProxy.createDetachedCopy((SocialProfileWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUsersList.class)) {
            return (E) clazz.cast(ModelUsersListRealmProxy.createDetachedCopy((ModelUsersList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyProfileWrapper.class)) {
            return (E) clazz.cast(MyProfileWrapperRealmProxy.createDetachedCopy((MyProfileWrapper) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelActivitiesList.class)) {
            return (E) clazz.cast(ModelActivitiesListRealmProxy.createDetachedCopy((ModelActivitiesList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelFilteredFeedList.class)) {
            return (E) clazz.cast(ModelFilteredFeedListRealmProxy.createDetachedCopy((ModelFilteredFeedList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserSimple.class)) {
            return (E) clazz.cast(ModelUserSimpleRealmProxy.createDetachedCopy((ModelUserSimple) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelFilterSettings.class)) {
            return (E) clazz.cast(ModelFilterSettingsRealmProxy.createDetachedCopy((ModelFilterSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUsersInvitedToEventList.class)) {
            return (E) clazz.cast(ModelUsersInvitedToEventListRealmProxy.createDetachedCopy((ModelUsersInvitedToEventList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserInterests.class)) {
            return (E) clazz.cast(ModelUserInterestsRealmProxy.createDetachedCopy((ModelUserInterests) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserDataSubscribeable.class)) {
            return (E) clazz.cast(ModelUserDataSubscribeableRealmProxy.createDetachedCopy((ModelUserDataSubscribeable) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelHashTag.class)) {
            return (E) clazz.cast(ModelHashTagRealmProxy.createDetachedCopy((ModelHashTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelOtherUserEvents.class)) {
            return (E) clazz.cast(ModelOtherUserEventsRealmProxy.createDetachedCopy((ModelOtherUserEvents) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelActivityDetails.class)) {
            return (E) clazz.cast(ModelActivityDetailsRealmProxy.createDetachedCopy((ModelActivityDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelInterest.class)) {
            return (E) clazz.cast(ModelInterestRealmProxy.createDetachedCopy((ModelInterest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelLastActiveUsers.class)) {
            return (E) clazz.cast(ModelLastActiveUsersRealmProxy.createDetachedCopy((ModelLastActiveUsers) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelInboxInvitation.class)) {
            return (E) clazz.cast(ModelInboxInvitationRealmProxy.createDetachedCopy((ModelInboxInvitation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelNewAddedContent.class)) {
            return (E) clazz.cast(ModelNewAddedContentRealmProxy.createDetachedCopy((ModelNewAddedContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserCalendar.class)) {
            return (E) clazz.cast(UserCalendarRealmProxy.createDetachedCopy((UserCalendar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommonSocialProfile.class)) {
            return (E) clazz.cast(CommonSocialProfileRealmProxy.createDetachedCopy((CommonSocialProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelActivityChangeDetails.class)) {
            return (E) clazz.cast(ModelActivityChangeDetailsRealmProxy.createDetachedCopy((ModelActivityChangeDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelNameUuidPair.class)) {
            return (E) clazz.cast(ModelNameUuidPairRealmProxy.createDetachedCopy((ModelNameUuidPair) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocationTrackingInternalEventsAroundData.class)) {
            return (E) clazz.cast(LocationTrackingInternalEventsAroundDataRealmProxy.createDetachedCopy((LocationTrackingInternalEventsAroundData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEventMembersCount.class)) {
            return (E) clazz.cast(ModelEventMembersCountRealmProxy.createDetachedCopy((ModelEventMembersCount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelCommentsList.class)) {
            return (E) clazz.cast(ModelCommentsListRealmProxy.createDetachedCopy((ModelCommentsList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelEventsInCluster.class)) {
            return (E) clazz.cast(ModelEventsInClusterRealmProxy.createDetachedCopy((ModelEventsInCluster) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelPhone.class)) {
            return (E) clazz.cast(ModelPhoneRealmProxy.createDetachedCopy((ModelPhone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ModelUserSimpleList.class)) {
            return (E) clazz.cast(ModelUserSimpleListRealmProxy.createDetachedCopy((ModelUserSimpleList) realmObject, 0, maxDepth, cache));
        } else {
            // The final else means every path through this method either returns a copy or throws.
            // No null is returned for an unmatched class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true. It takes no input and reads no state, so the answer is the same on every call
     * and for every instance.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
