/*
 * Checks on the main looper's virtual clock that the app starts JobService every fifteen seconds
 * only while a member is logged in, and that the service stops itself once it has run. idle()
 * moves the clock forward by whole seconds, so each interval can be checked to the second.
 */
package com.dravedex.ksgcarshare.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MobileApplication;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobServiceTest {
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void everyFifteenSecondsWhileLoggedInTheRegisteredServiceStartsAndRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MobileApplication);
        // Before login, no service is started even after ten seconds.
        idle(10);
        assertNull(shadowOf(app).getNextStartedService());

        UserStateTools.UserLogin("A123456789", "password1");
        // After login, fifteen seconds bring one start of JobService, and resolveService must find
        // it declared in the manifest.
        idle(15);
        final Intent job = shadowOf(app).getNextStartedService();
        assertEquals(JobService.class.getName(), job.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveService(job, 0));
        // Fourteen more seconds bring no start and the next second brings one, so the period is
        // exactly fifteen seconds.
        idle(14);
        assertNull(shadowOf(app).getNextStartedService());
        idle(1);
        assertNotNull(shadowOf(app).getNextStartedService());

        // The service is run with the intent the app sent, and the test waits, with a limit of
        // 5000, for it to stop itself.
        final JobService service = Robolectric.buildService(JobService.class, job).create().startCommand(0, 1).get();
        Idle.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(service).isStoppedBySelf();
            }
        }, 5000);

        // After logout, fifteen seconds pass with no start.
        UserStateTools.UserLogout();
        idle(15);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
