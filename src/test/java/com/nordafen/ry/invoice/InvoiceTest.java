/*
 * Drives the invoice flow with a signed-in user. MyTicketActivity holds a bills tab and a history
 * tab, and each tab's list is reached through its fragment class. Picked bills go to
 * SendTicketActivity as JSON in the data extra, with their sum in account. The form refuses
 * incomplete input with a toast and otherwise finishes with a result that the bills screen
 * receives. History rows open TicketDetailActivity, which in turn opens the invoice's order list.
 */
package com.nordafen.ry.invoice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.nordafen.ry.AppTestBase;
import com.nordafen.ry.activity.MyTicketActivity;
import com.nordafen.ry.activity.SendTicketActivity;
import com.nordafen.ry.activity.TicketDetailActivity;
import com.nordafen.ry.activity.TicketDetailOrderActivity;
import com.nordafen.ry.fragment.TicketHistoryListFragment;
import com.nordafen.ry.fragment.TicketListFragment;
import com.nordafen.ry.model.TicketList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.crtamg.www.rongyu.R;

/** Invoices: picking the bills, asking for the invoice, its history and its detail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends AppTestBase {

    /** Nothing chosen is refused; the total and the items sent follow the choice. */
    @Test
    public void askForAnInvoiceOfTheChosenBills() {
        signIn();
        MyTicketActivity mine = invoices();
        // The two tab titles appear next to each other, the unissued tab first.
        assertTrue(texts(mine).contains("未开发票\n开票历史"));
        RecyclerView items = list(mine, TicketListFragment.class);
        RecyclerView history = list(mine, TicketHistoryListFragment.class);
        click(invoiceButton(mine));
        assertEquals("请您选择所需要开的发票", lastToast());
        // A refused click starts nothing, so no started intent is waiting.
        assertNull(shadowOf(mine).getNextStartedActivity());
        // B12 (rent 15600) and B15 (water 40); B32, chosen and unchosen, is left out.
        pick(items, 0);
        pick(items, 2);
        // Row 3 is tapped twice, so a tap toggles the choice, and the bill ends up unchosen.
        pick(items, 3);
        pick(items, 3);
        click(invoiceButton(mine));
        Intent send = next(mine, SendTicketActivity.class);
        // account is the sum of the chosen amounts, 15600 + 40 = 15640.0, compared with no
        // tolerance.
        assertEquals(15640.0, send.getDoubleExtra("account", 0), 0);
        // The data extra lists the chosen bills in row order.
        assertEquals("[B12, B15]", ids(send).toString());
        SendTicketActivity form = open(SendTicketActivity.class, send);
        // The form prints the double as Java formats it, hence 15640.0.
        assertTrue(texts(form).contains("总金额 15640.0元"));
        type(form, R.id.ed_email, "zhangsan@mail.example");
        click(form, R.id.tv_commit);
        await(form::isFinishing);
        // The bills screen only sees the form's result when it is handed over here, with the
        // original request intent.
        shadowOf(mine).receiveResult(send, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The bills leave the list, the invoice heads the history.
        await(() -> history.getAdapter().getItemCount() == 2 && items.getAdapter().getItemCount() == 2);
        assertFalse(texts(items).contains("2026-01-01"));
        // The new invoice's total shows with two decimals and a currency sign.
        assertTrue(texts(row(history, 0)).contains("¥15640.00"));
    }

    @Test
    public void companyFieldsOnlyForACompanyEmailAlways() {
        signIn();
        // The form is opened directly with one hand-built bill, only its id set, serialised by
        // GsonUtils as the bills screen would, with an account of 15600.0.
        TicketList.DataBean b13 = new TicketList.DataBean();
        b13.setYHFPXQ_YWZJID("B13");
        List<TicketList.DataBean> chosen = new ArrayList<>();
        chosen.add(b13);
        SendTicketActivity form = open(SendTicketActivity.class,
                intent(SendTicketActivity.class, "data", GsonUtils.toJson(chosen)).putExtra("account", 15600.0));
        // With the email empty, the first refusal asks for the email.
        commit(form, "请你输入接受发票电子邮箱");
        type(form, R.id.ed_email, "finance@corp.example");
        // 公司, picked in the popup.
        click(form, R.id.rl_type);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is measured at 1080 px wide with unbounded height and laid out by hand,
        // because its RecyclerView creates child views only during layout. Without this,
        // getChildAt(1) would be null.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popup.layout(0, 0, popup.getMeasuredWidth(), popup.getMeasuredHeight());
        ((RecyclerView) popup.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        assertEquals("公司", text(form, R.id.tv_type));
        // Choosing a company reveals the company fields and makes the company title required.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_isCorporation).getVisibility());
        commit(form, "请你输入公司抬头");
        int[] fields = {R.id.ed_CompanyTitle, R.id.ed_CompanyNumber, R.id.ed_CompanyAddress, R.id.ed_CompanyTelephone, R.id.ed_CompanyBank};
        String[] values = {"深圳某科技有限公司", "91440300MA5F000000", "深圳市南山区", "075512345678", "招商银行"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        // Five company fields are filled, and the submit is still refused on the sixth, the bank
        // account.
        commit(form, "请你输入开户行账号");
        type(form, R.id.ed_CompanyBankAccount, "6225880000000000");
        click(form, R.id.tv_commit);
        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Its history row and detail carry the company.
        MyTicketActivity mine = invoices();
        RecyclerView history = list(mine, TicketHistoryListFragment.class);
        await(() -> history.getAdapter().getItemCount() == 2);
        click(row(history, 0));
        Activity detail = openNext(mine, TicketDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_isCorporation).getVisibility());
        for (String shown : values) {
            // The detail must show the company type line and each entered company value.
            assertTrue(shown, texts(detail).contains("公司\n") && texts(detail).contains(shown));
        }
    }

    @Test
    public void aHistoryRowOpensItsInvoiceAndItsOrders() {
        signIn();
        MyTicketActivity mine = invoices();
        RecyclerView history = list(mine, TicketHistoryListFragment.class);
        // Before anything new is issued, the history holds one invoice.
        await(() -> history.getAdapter().getItemCount() == 1);
        click(row(history, 0));
        Activity detail = openNext(mine, TicketDetailActivity.class);
        // The wait is on rl_examine, the entry to the invoice's orders, becoming visible.
        await(() -> detail.findViewById(R.id.rl_examine).getVisibility() == View.VISIBLE);
        assertEquals("1张发票，含1个订单", text(detail, R.id.tv_ticketNum));
        // A personal invoice keeps the company section hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_isCorporation).getVisibility());
        for (String shown : new String[]{"个人", "30000.00", "2025年房租", "zhangsan@mail.example", "2026-01-06 10:00:00"}) {
            assertTrue(shown, texts(detail).contains(shown));
        }
        click(detail, R.id.rl_examine);
        Activity orders = openNext(detail, TicketDetailOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The order row shows room, amount, fee type and date, one per line.
        assertTrue(texts(row(rows, 0)).contains("融寓·南山科技园店A栋0608\n30000.00\n房费\n2025-01-01"));
    }

    private static MyTicketActivity invoices() {
        MyTicketActivity mine = open(MyTicketActivity.class);
        RecyclerView items = list(mine, TicketListFragment.class);
        // The wait ends once the list holds more than one item.
        await(() -> items.getAdapter().getItemCount() > 1);
        return mine;
    }

    private static RecyclerView list(MyTicketActivity mine, Class<? extends Fragment> tab) {
        // Both tabs use the same recyclerView id, so the fragment class decides which page's list
        // is found.
        return page(mine, tab).findViewById(R.id.recyclerView);
    }

    private static View invoiceButton(MyTicketActivity mine) {
        // The invoice button lives on the bills tab's page.
        return page(mine, TicketListFragment.class).findViewById(R.id.tv_invoice);
    }

    private static void pick(RecyclerView items, int position) {
        // A pick is a plain click on the bound row, and repeating it on the same row undoes it.
        click(row(items, position));
    }

    private static List<String> ids(Intent send) {
        List<String> ids = new ArrayList<>();
        // The data extra is parsed back as a DataBean array, and only each item's id is kept, in
        // order.
        for (TicketList.DataBean item : GsonUtils.fromJson(send.getStringExtra("data"), TicketList.DataBean[].class)) {
            ids.add(item.getYHFPXQ_YWZJID());
        }
        return ids;
    }

    /**
     * Asserts a refused submit: the toast must match the given refusal, and the form must stay
     * open.
     */
    private static void commit(SendTicketActivity form, String refusal) {
        click(form, R.id.tv_commit);
        assertEquals(refusal, lastToast());
        assertFalse(form.isFinishing());
    }
}
