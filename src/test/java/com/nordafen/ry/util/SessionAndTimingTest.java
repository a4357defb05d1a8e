/*
 * Checks ClickGuard's one-second throttle, CountdownTimer's ticks and the round trip of the
 * signed-in User through CryptoUtils, all under Robolectric. The timing tests move time only by
 * idling the main looper's shadow, so time passes only where the test says. The storage test saves
 * the user, drops SPUtils' cached instances by reflection, then reads, so the user must come back
 * from storage.
 */
package com.nordafen.ry.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nordafen.ry.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The click throttle, the code countdown and the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndTimingTest {

    @Test
    public void clicksWithinASecondAreRefusedUnderEveryName() {
        // Two seconds first put any earlier accepted click outside the window, so this call is
        // accepted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ClickGuard.canClick());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(ClickGuard.canClick());
        assertFalse(ClickGuard.canClick());
        // The refused calls did not restart the window: 1 ms more is exactly 1000 ms after the
        // accepted click, which passes, so a full second counts as enough.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ClickGuard.canClick());
        assertFalse(ClickGuard.canClick());
    }

    @Test
    public void codeCountdownTicksEverySecondUntilCancelled() {
        List<Long> shown = new ArrayList<>();
        // LoginActivity's listener: the label counts 59..1, then the timer is cancelled.
        CountdownTimer.startTimer(1L, m -> {
            // The first tick brings m = 0, shown as 59; m = 58 shows 1, and the tick with m = 59
            // gives 0 and cancels.
            long remaining = 60 - m - 1;
            if (remaining > 0) {
                shown.add(remaining);
            } else {
                CountdownTimer.cancelTimer();
            }
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(shown.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(59L), shown);
        // Far past the 60th tick the count stays 59 and nothing is queued, so cancelling inside
        // the listener stops the ticks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals(59, shown.size());
        assertEquals(1L, (long) shown.get(58));
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void signedInUserIsReadBackFromStorage() throws Exception {
        User user = GsonUtils.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"u1\",\"authStatus\":\"0\"}}", User.class);
        user.getData().setTel("13800000000");
        CryptoUtils.saveCurrentUser(user);
        // A new process holds no SPUtils instance: drop them, so the user comes from the stored file.
        Field instances = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();

        User read = CryptoUtils.getCurrentUser();
        assertEquals("u1", read.getData().getUserId());
        assertEquals("13800000000", read.getData().getTel());
        assertEquals("0", read.getData().getAuthStatus());

        CryptoUtils.saveCurrentUser(null);
        assertNull(CryptoUtils.getCurrentUser());
    }
}
