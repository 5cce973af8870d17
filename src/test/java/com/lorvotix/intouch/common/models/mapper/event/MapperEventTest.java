/*
 * Checks how MapperEvent turns the server's event entities, parsed here by Gson from a fixed JSON
 * array, into ModelEvents plus one nickname-to-uuid map. A mapper built with the current user's
 * uuid marks only the event whose authorUuid equals it as mine. Fields absent from the JSON come
 * out as an empty location title or the UNKNOWN and EVENT enum values. An optional second
 * constructor argument replaces each event's content count, and a null list maps to an empty
 * result. Both tests read the shared FROM_SERVER fixture and build a fresh mapper each time.
 */
package com.lorvotix.intouch.common.models.mapper.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorvotix.intouch.common.models.enums.EventSize;
import com.lorvotix.intouch.common.models.enums.EventType;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;
import com.lorvotix.intouch.common.models.realm.event.ModelEvent;
import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapperEventTest {

    /** Two events as the server sends them: one of mine without geodata, one of another user's. */
    private static final List<EntityEvent> FROM_SERVER = Arrays.asList(new Gson().fromJson(
            "[{\"uuid\":\"e1\",\"title\":\"Jazz\",\"authorUuid\":\"me\",\"userContentCount\":4,"
                    + "\"nickNameMap\":{\"ann\":\"u1\",\"bob\":\"u2\"}},"
                    + "{\"uuid\":\"e2\",\"authorUuid\":\"other\",\"myStatus\":\"GOING\",\"size\":\"LARGE\","
                    + "\"geoData\":{\"geoTitle\":\"Pier 3\",\"latitude\":55.7,\"longitude\":37.6}}]",
            EntityEvent[].class));

    @Test
    public void missingFieldsGetTheirDefaultsAndTheAuthorDecidesOwnership() {
        // "me" equals the authorUuid of e1 and not that of e2, which gives the mine/theirs split
        // asserted below.
        EventMappingResult result = new MapperEvent("me").map(FROM_SERVER);
        ModelEvent mine = result.events.get(0);
        ModelEvent theirs = result.events.get(1);

        assertTrue(mine.isMyEvent());
        assertFalse(theirs.isMyEvent());
        // e1 has no geoData, so its location title is an empty string rather than null.
        assertEquals("", mine.getLocationTitle());
        assertEquals("Pier 3", theirs.getLocationTitle());
        assertEquals(EventType.EVENT, mine.getType());
        assertEquals(GoingToEventStatus.UNKNOWN, mine.getMyStatus());
        assertEquals(GoingToEventStatus.GOING, theirs.getMyStatus());
        assertEquals(EventSize.UNKNOWN, mine.getSize());
        assertEquals(EventSize.LARGE, theirs.getSize());
        // Only e1 carries a nickNameMap, with two entries (ann and bob), so the merged map holds
        // 2.
        assertEquals(2, result.nameUuidMap.size());
    }

    @Test
    public void aGivenContentCountReplacesTheServersAndNoListGivesEmptyResults() {
        assertEquals(4, new MapperEvent("me").map(FROM_SERVER).events.get(0).getUserContentCount());
        // The server sends 4 for e1; a mapper built with 9 reports 9 instead.
        assertEquals(9, new MapperEvent("me", 9).map(FROM_SERVER).events.get(0).getUserContentCount());
        // A null input list gives an empty events list, not a null one.
        assertTrue(new MapperEvent("me").map(null).events.isEmpty());
    }
}
