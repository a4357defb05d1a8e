/*
 * Robolectric tests that open the profile, About and agreement screens and compare what they show
 * with fixed strings or with the asset files those screens load. The agreement screen is chosen by
 * an int "type" extra. Types 1 and 2 are opened through intents built here, type 4 by clicking a
 * span in the launcher's tip text, and type 3 with a lease bean passed in the "info" extra. The
 * profile and contract checks call signIn first, so they run with a current user.
 */
package com.nordafen.ry.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.nordafen.ry.activity.AboutActivity;
import com.nordafen.ry.activity.AgreementActivity;
import com.nordafen.ry.activity.LauncherActivity;
import com.nordafen.ry.activity.PersonInfoActivity;
import com.nordafen.ry.model.SignAgreementInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.crtamg.www.rongyu.R;

/** The profile, About and the agreement texts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    @Test
    public void theProfileShowsTheNameAndMaskedIdAndPhone() {
        signIn();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        assertEquals("张三", text(info, R.id.tv_name));
        // The ID number keeps its first six and last four digits and masks the eight between them;
        // the phone keeps three digits, then four stars, then four digits.
        assertEquals("440301********1234", text(info, R.id.tv_idcard));
        assertEquals("138****0000", text(info, R.id.tv_mobile));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("融寓 1.0", text(about, R.id.version_tv));
    }

    @Test
    public void agreementTypesShowTheirAssetTexts() {
        // Each row holds the type as text, the expected title and the asset the body must equal in
        // full; the type is parsed because the extra is put as an int.
        String[][] docs = {{"1", "悦居APP用户协议", "agreement.txt"}, {"2", "悦居APP隐私政策", "privilege.txt"}};
        for (String[] doc : docs) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                    .putExtra("type", Integer.parseInt(doc[0]));
            AgreementActivity screen = open(intent);
            assertEquals(doc[1], text(screen, R.id.tv_title));
            assertEquals(ResourceUtils.readAssets2String(doc[2]), text(screen, R.id.tv_content));
        }
        // Type 4: the launcher's 《权限说明》 link.
        LauncherActivity launcher = open(LauncherActivity.class);
        TextView tip = launcher.findViewById(R.id.tv_tip);
        Spanned text = (Spanned) tip.getText();
        // The span is looked up at the first character of the link; taking [0] throws and fails
        // the test if no ClickableSpan covers that spot.
        int at = text.toString().indexOf("《权限说明》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tip);
        AgreementActivity permission = openNext(launcher, AgreementActivity.class);
        assertEquals("权限说明", text(permission, R.id.tv_title));
        assertEquals(ResourceUtils.readAssets2String("permission.txt"), text(permission, R.id.tv_content));
    }

    @Test
    public void theLeaseContractShowsWithoutRentOrServiceFee() {
        signIn();
        SignAgreementInfo.DataBean info = new SignAgreementInfo.DataBean();
        // Rent and management are null, so the contract text is expected to leave both the amount
        // and its written-out form empty around the fixed wording.
        info.setRent(null);
        info.setManagement(null);
        AgreementActivity contract = open(new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("type", 3).putExtra("info", info));
        assertEquals("公寓住房租赁合同", text(contract, R.id.tv_title));
        assertTrue(text(contract, R.id.tv_content).contains("月租金元（大写：），"));
    }
}
