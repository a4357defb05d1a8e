/*
 * Shows one of four documents, chosen by the int extra "type": three are plain-text asset files,
 * and type 3 is a rental contract built from an asset template. For the contract, values from a
 * serialized SignAgreementInfo.DataBean extra and the current user's phone replace $$name$$
 * placeholders in the template. Date strings are split into year, month and day parts. Rent and
 * management are also inserted multiplied by 0.96 and converted by MoneyUtils.toChineseCapital.
 * Every inserted value is then passed to highlightText, which bolds and underlines each of its
 * occurrences before the text is shown.
 */
package com.nordafen.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.crtamg.www.rongyu.R;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.http.yyb.util.tatusbar.StatusBarUtil;
import com.nordafen.ry.model.SignAgreementInfo;
import com.nordafen.ry.util.ClickGuard;
import com.nordafen.ry.util.CryptoUtils;
import com.nordafen.ry.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    // 将文本中出现的关键字加粗并加下划线
    private void highlightText(String totalText, SpannableString spannableString, String searchText) {
        // Null and empty keywords are screened out by StringUtils.isEmpty before the search.
        if (!StringUtils.isEmpty(searchText)) {
            // Match starts are collected first and styled afterwards. Each span covers the match
            // start plus the keyword length, so it marks exactly one occurrence.
            List<Integer> indexList = new ArrayList<>();
            int startIndex = 0;
            int keywordIndex;
            // The search starts at 0, then each time past the last match, so overlapping
            // occurrences of the keyword are not collected.
            while (-1 != (keywordIndex = totalText.indexOf(searchText, startIndex))) {
                indexList.add(keywordIndex);
                // For example, searching for "aa" in "aaaa" yields indices 0 and 2, but not 1.
                startIndex = keywordIndex + searchText.length();
            }
            for (int i = 0; i < indexList.size(); i++) {
                // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge of a span would not
                // take on its bold or underline.
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexList.get(i),
                        indexList.get(i) + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), indexList.get(i), indexList.get(i) + searchText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * Only type is put in the intent. Type 3 also reads a serializable "info" extra, so that case
     * must be launched with an intent that carries it rather than through this method.
     */
    public static void start(Context context, int type) {
        if (ClickGuard.canClick()) {
            Intent intent = new Intent(context, AgreementActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        // A missing extra falls back to 1, the user agreement. A value other than 1 to 4 leaves
        // the title and content as the layout defines them.
        int type = getIntent().getIntExtra("type", 1);
        if (1 == type) {
            tvTitle.setText("悦居APP用户协议");
            tvContent.setText(ResourceUtils.readAssets2String("agreement.txt"));
        } else if (2 == type) {
            tvTitle.setText("悦居APP隐私政策");
            tvContent.setText(ResourceUtils.readAssets2String("privilege.txt"));
       }else if (4 == type) {
            tvTitle.setText("权限说明");
            tvContent.setText(ResourceUtils.readAssets2String("permission.txt"));
        } else if (3 == type) {
            tvTitle.setText("公寓住房租赁合同");
            // 公寓住房租赁合同
            SignAgreementInfo.DataBean info = (SignAgreementInfo.DataBean) getIntent().getSerializableExtra("info");

            // info is dereferenced directly, so the "info" extra must be present for type 3.
            String startData = info.getStartData();
            // Defaults to three empty parts when a date is missing, so each date placeholder
            // becomes empty and highlightText skips those empty keywords. A present date must
            // split on "-" into at least three parts, because indices 0 to 2 are read below.
            String[] startDatas = new String[]{"", "", ""};
            if (!StringUtils.isEmpty(startData)) {
                startDatas = startData.split("-");
            }

            String endData = info.getEndData();
            String[] endDatas = new String[]{"", "", ""};
            if (!StringUtils.isEmpty(endData)) {
                endDatas = endData.split("-");
            }

            String signingData = info.getSigningData();
            String[] signingDatas = new String[]{"", "", ""};
            if (!StringUtils.isEmpty(signingData)) {
                signingDatas = signingData.split("-");
            }
            String rent = info.getRent();
            // Stays 0.0 when rent is missing, so its placeholder then reads "0.0" while the plain
            // rent placeholder becomes empty through null2Length0. A present rent must parse as a
            // number, or Double.parseDouble throws. For example, "1000" gives 960.0, which string
            // concatenation inserts as "960.0".
            double rentAfter = 0.0;
            if (!StringUtils.isEmpty(rent)) {
                rentAfter = Double.parseDouble(rent) * 0.96;
            }
            String management = info.getManagement();
            double managementAfter = 0.0;
            if (!StringUtils.isEmpty(management)) {
                managementAfter = Double.parseDouble(management) * 0.96;
            }
            // Requires a stored current user. The phone is inserted and highlighted like the info
            // fields.
            String tel = CryptoUtils.getCurrentUser().getData().getTel();
            // Each replace call fills every occurrence of its placeholder, and the rate
            // placeholder always receives the literal "6". String.replace throws
            // NullPointerException for a null replacement, so every info value used directly here
            // must be non-null; only rent and management pass through null2Length0.
            String contentText = ResourceUtils.readAssets2String("contract.txt")
                    .replace("$$contract$$", info.getContract())
                    .replace("$$companyName$$", info.getCompanyName())
                    .replace("$$companyBossName$$", info.getCompanyBossName())
                    .replace("$$personAddress$$", info.getPersonAddress())
                    .replace("$$tel$$", tel)
                    .replace("$$storesAddress$$", info.getStoresAddress())
                    .replace("$$userName$$", info.getUserName())
                    .replace("$$userCode$$", info.getUserCode())
                    .replace("$$emergencyContact$$", info.getEmergencyContact())
                    .replace("$$emergencyPhone$$", info.getEmergencyPhone())
                    .replace("$$storesCity$$", info.getStoresCity())
                    .replace("$$storesArea$$", info.getStoresArea())
                    .replace("$$storesStreet$$", info.getStoresStreet())
                    .replace("$$storesName$$", info.getStoresName())
                    .replace("$$roomName$$", info.getRoomName())
                    .replace("$$lease$$", info.getLease())
                    .replace("$$y_start$$", startDatas[0]).replace("$$m_start$$", startDatas[1]).replace("$$d_start$$", startDatas[2])
                    .replace("$$y_end$$", endDatas[0]).replace("$$m_end$$", endDatas[1]).replace("$$d_end$$", endDatas[2])
                    .replace("$$rent$$", StringUtils.null2Length0(rent)).replace("$$rent_big$$", MoneyUtils.toChineseCapital(rent)).replace("$$rate$$", "6")
                    .replace("$$rent_tax_after$$", rentAfter + "").replace("$$rent_tax_after_big$$", MoneyUtils.toChineseCapital(rentAfter + ""))
                    .replace("$$management$$", StringUtils.null2Length0(management)).replace("$$management_big$$", MoneyUtils.toChineseCapital(management))
                    .replace("$$management_tax_after$$", managementAfter + "").replace("$$management_tax_after_big$$", MoneyUtils.toChineseCapital(managementAfter + ""))
                    .replace("$$AllDeposit$$", info.getAllDeposit()).replace("$$AllDeposit_big$$", MoneyUtils.toChineseCapital(info.getAllDeposit()))
                    .replace("$$firstPrice$$", info.getFirstPrice()).replace("$$firstPrice_big$$", MoneyUtils.toChineseCapital(info.getFirstPrice()))
                    .replace("$$storesBankName$$", info.getStoresBankName())
                    .replace("$$storesBankCode$$", info.getStoresBankCode())
                    .replace("$$sign_y_start$$", signingDatas[0]).replace("$$sign_m_start$$", signingDatas[1]).replace("$$sign_d_start$$", signingDatas[2]);

            // One SpannableString over the finished text collects all the spans. contentText is
            // passed alongside it because the search runs on the plain String.
            SpannableString spannableString = new SpannableString(contentText);
            // Highlighting runs after all replacement, so span indices refer to the finished text.
            // Each keyword is a value that was inserted above, and null or empty ones are skipped.
            highlightText(contentText, spannableString, info.getContract());
            highlightText(contentText, spannableString, info.getCompanyName());
            highlightText(contentText, spannableString, info.getCompanyBossName());
            highlightText(contentText, spannableString, info.getPersonAddress());
            highlightText(contentText, spannableString, tel);
            highlightText(contentText, spannableString, info.getStoresAddress());
            highlightText(contentText, spannableString, info.getUserName());
            highlightText(contentText, spannableString, info.getUserName());
            highlightText(contentText, spannableString, info.getUserCode());
            highlightText(contentText, spannableString, info.getEmergencyContact());
            highlightText(contentText, spannableString, info.getEmergencyPhone());
            highlightText(contentText, spannableString, info.getStoresCity());
            highlightText(contentText, spannableString, info.getStoresArea());
            highlightText(contentText, spannableString, info.getStoresStreet());
            highlightText(contentText, spannableString, info.getStoresName());
            highlightText(contentText, spannableString, info.getRoomName());
            highlightText(contentText, spannableString, info.getLease());
            highlightText(contentText, spannableString, startDatas[0]);
            highlightText(contentText, spannableString, startDatas[1]);
            highlightText(contentText, spannableString, startDatas[2]);
            highlightText(contentText, spannableString, endDatas[0]);
            highlightText(contentText, spannableString, endDatas[1]);
            highlightText(contentText, spannableString, endDatas[2]);
            highlightText(contentText, spannableString, rent);
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(rent));
            // Because the search covers the whole contract, a short value such as "6" or a month
            // part styles every matching substring in the text, not only the filled placeholder.
            highlightText(contentText, spannableString, "6");
            highlightText(contentText, spannableString, rentAfter + "");
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(rentAfter + ""));
            highlightText(contentText, spannableString, management);
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(management));
            highlightText(contentText, spannableString, managementAfter + "");
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(managementAfter + ""));
            highlightText(contentText, spannableString, info.getAllDeposit());
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(info.getAllDeposit()));
            highlightText(contentText, spannableString, info.getFirstPrice());
            highlightText(contentText, spannableString, MoneyUtils.toChineseCapital(info.getFirstPrice()));
            highlightText(contentText, spannableString, info.getStoresBankName());
            highlightText(contentText, spannableString, info.getStoresBankCode());
            highlightText(contentText, spannableString, signingDatas[0]);
            highlightText(contentText, spannableString, signingDatas[1]);
            highlightText(contentText, spannableString, signingDatas[2]);
            // The TextView receives the text only after all spans are applied, so the contract
            // appears already styled.
            tvContent.setText(spannableString);
        }
    }

    /**
     * Only the back button is wired, and it acts like the system back key.
     */
    @OnClick({R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }
}
