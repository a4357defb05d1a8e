/*
 * Drives the door lock screen of room R103 for two locks: K103, which is online, and K103B, which
 * is offline. lock() signs in, opens the screen and waits for the battery text, the sign that the
 * lock's state has loaded. The online test changes the password through ChangePwdActivity with a
 * verification code read back from the test server. The other test asks for a temporary password
 * and, for the offline lock, the offline one.
 */
package com.nordafen.ry.tenant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.nordafen.ry.activity.ChangePwdActivity;
import com.nordafen.ry.activity.LockDetailActivity;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.crtamg.www.rongyu.R;

/** The door lock of R103 (LockDetailActivity, opened as the family tab opens it) and its password. */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends AppTestBase {

    private LockDetailActivity lock(String lockId) {
        signIn();
        LockDetailActivity lock = open(LockDetailActivity.class, "lockId", lockId, "roomId", "R103");
        await(() -> !text(lock, R.id.tv_electric).isEmpty());
        return lock;
    }

    /** Online: battery and state, then a new password through a verification code, a wrong one refused. */
    @Test
    public void onlineLockChangesItsPasswordByCodeAndRefusesAWrongOne() {
        LockDetailActivity lock = lock("K103");
        assertEquals("76%", text(lock, R.id.tv_electric));
        assertEquals("正常运行", text(lock, R.id.tv_status));
        click(lock.findViewById(R.id.tv_change));
        ChangePwdActivity change = openNext(lock, ChangePwdActivity.class);
        assertEquals(PHONE, text(change, R.id.edt_tel));

        click(change.findViewById(R.id.tv_code));
        await(() -> server.lastCode(PHONE) != null);
        String code = server.lastCode(PHONE);
        // Types a six-digit code sure to differ from the one sent, so the server must refuse it.
        type(change, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(change.findViewById(R.id.tv_go));
        await(() -> "验证码错误".equals(lastToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the refusal, any loading dialog has closed.
        assertTrue(dialog == null || !dialog.isShowing());
        assertFalse(change.isFinishing());
        // The code actually sent, as read from the server, is accepted.
        type(change, R.id.edt_code, code);
        click(change.findViewById(R.id.tv_go));
        // The loading dialog shows first, then the success dialog.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(change.isFinishing());
    }

    /** The temporary password of the online lock; the offline lock sends its offline password instead. */
    @Test
    public void temporaryAndOfflinePasswords() {
        LockDetailActivity online = lock("K103");
        assertEquals(View.VISIBLE, online.findViewById(R.id.tv_temp_pwd).getVisibility());
        click(online.findViewById(R.id.tv_temp_pwd));
        await(() -> "获取临时密码成功".equals(lastToast()));
        // The temporary password comes back as a toast, and the screen stays open.
        assertFalse(online.isFinishing());

        LockDetailActivity offline = lock("K103B");
        assertEquals("门锁离线", text(offline, R.id.tv_status));
        // The offline lock offers no temporary password.
        assertEquals(View.GONE, offline.findViewById(R.id.tv_temp_pwd).getVisibility());
        // On the offline lock, the change button sends the offline password instead of opening the
        // form, then closes the screen.
        click(offline.findViewById(R.id.tv_change));
        await(() -> "离线密码发送成功".equals(lastToast()));
        assertTrue(offline.isFinishing());
    }
}
