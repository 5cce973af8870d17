package com.lorvotix.intouch.features.event_create.ui.fragments;

import android.graphics.Bitmap;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.realm.event.ModelCreateEventData;
import com.lorvotix.intouch.common.storage.dao.DaoEvent;
import com.lorvotix.intouch.common.storage.dao.impl.DaoEventsImpl;
import com.lorvotix.intouch.features.event_create.interactors.UseCaseCreateEvent;
import com.lorvotix.intouch.features.event_create.ui.listeners.EventCreationProgressListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Base of the event job tests (J18-J21, J24): use cases run until their first answer, and an event
 * draft filled the way the create form's steps store it.
 */
public abstract class EventJobTest extends AppTest {

    protected final DaoEvent daoEvent = new DaoEventsImpl();

    /** Runs a use case of the app until its first answer (some, like creation, never complete). */
    protected static Object first(UseCase useCase) {
        List<Object> items = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        useCase.execute(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onNext(Object o) {
                items.add(o);
            }
        });
        waitFor(() -> !items.isEmpty() || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return items.get(0);
    }

    /** Fills the stored draft as the form's title, date, place, description, rating, privacy and size steps do. */
    protected void fillDraft(String title) {
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        long start = System.currentTimeMillis() + 86_400_000L;
        daoEvent.inTransaction(() -> {
            draft.setTitle(title);
            draft.setStartDateTimestamp(start);
            draft.setEndDateTimestamp(start + 7_200_000L);
            draft.setGeoTitle("Gorky Park, Krymsky Val 9");
            draft.setLatitude(55.7298);
            draft.setLongitude(37.6011);
            draft.setDescription("Open air #music");
            draft.setAgeRating(0);
            draft.setPrivacyStatus(0);
            draft.setEventSize(EventSize.SMALL);
        });
    }

    /** Publishes the draft with a cover the way the create form does, through UseCaseCreateEvent; returns the event's uuid. */
    protected String createEvent(String title) throws IOException {
        fillDraft(title);
        ModelCreateEventData draft = daoEvent.getNotCreatedEvent();
        String cover = pictureOnDevice().getAbsolutePath();
        daoEvent.inTransaction(() -> draft.setCoverContentPath(cover));
        UseCaseCreateEvent create = new UseCaseCreateEvent();
        create.setRequestData(daoEvent.detachedCopy(draft), new EventCreationProgressListenerAdapter());
        String uuid = (String) ((ResponseWrapper) first(create)).response;
        daoEvent.deleteNotCreatedEvent();
        return uuid;
    }

    /**
     * waitFor with room for a screen's first load in a fresh sandbox (class loading, the first
     * layout), which can take longer than waitFor's 10 s on a busy machine.
     */
    protected static void await(java.util.function.BooleanSupplier condition) {
        for (int round = 1; ; round++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (round == 3) {
                    throw e;
                }
            }
        }
    }

    /** A picture on the device, as the camera or the gallery would hand it over. */
    protected File pictureOnDevice() throws IOException {
        File file = new File(app.getCacheDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
