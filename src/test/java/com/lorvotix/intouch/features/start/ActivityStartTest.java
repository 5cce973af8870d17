package com.lorvotix.intouch.features.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvotix.intouch.AppTest;
import com.lorvotix.intouch.features.registration_authorization.ui.activities.ActivityAuthorization;

import org.junit.Test;

public class ActivityStartTest extends AppTest {

    @Test
    public void aNewInstallOpensAuthorization() {
        launch(ActivityStart.class, new Intent(app, ActivityStart.class));

        assertEquals(ActivityAuthorization.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
