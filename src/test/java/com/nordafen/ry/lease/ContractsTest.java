/*
 * Checks a room's contract list for rooms R103, R201 and R104: each row's status text, which
 * buttons it shows, and where its look, go and refund buttons lead. Rows are read as laid-out
 * children of the RecyclerView, so contracts waits for the child count before any row is touched.
 * ContractDetailActivity is checked both loading a PDF and failing on a file the server lacks. The
 * refund dialog is found among the showing dialogs by its class.
 */
package com.nordafen.ry.lease;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.nordafen.ry.activity.ContactListActivity;
import com.nordafen.ry.activity.ContractDetailActivity;
import com.nordafen.ry.activity.RentConfirmActivity;
import com.nordafen.ry.model.ContractDetail;
import com.nordafen.ry.widget.PhotoviewPopup;
import com.nordafen.ry.widget.RentDetailDialog;

import com.nordafen.ry.AppTestBase;

import org.junit.Test;
import com.nordafen.ry.AppTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import cn.com.crtamg.www.rongyu.R;

/** The contracts of a room (ContactListActivity), their PDF (ContractDetailActivity), photos and refund. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest extends AppTestBase {

    @Test
    public void theRoomsLeasesWithTheirStateContractAndRefund() {
        signIn();
        RecyclerView rows = contracts("R103", 2);
        // The list's context is the activity itself, which is then used to read started intents.
        ContactListActivity list = (ContactListActivity) rows.getContext();
        // Lease L1 comes first and L0 second.
        View l1 = rows.getChildAt(0), l0 = rows.getChildAt(1);
        assertEquals("生效中", text(l1, R.id.tv_status));
        // A lease in force shows neither a refund nor a signing button.
        assertEquals(View.GONE, l1.findViewById(R.id.tv_drawback).getVisibility());
        assertEquals(View.GONE, l1.findViewById(R.id.tv_go).getVisibility());
        assertEquals("已结束", text(l0, R.id.tv_status));
        // The contract's PDF, downloaded through the app's client into the PDF view.
        click(l1.findViewById(R.id.tv_look));
        Intent pdf = next(list, ContractDetailActivity.class);
        // The url extra is the path relative to the server, as the list passes it on.
        assertEquals("files/contract/L1.pdf", pdf.getStringExtra("url"));
        PDFView view = open(ContractDetailActivity.class, pdf).findViewById(R.id.pdfView);
        // A non-null document meta means the downloaded file reached the view and was opened.
        await(() -> view.getDocumentMeta() != null);
        // The ended lease's refund: deposit less the fees deducted.
        click(l0.findViewById(R.id.tv_drawback));
        await(() -> showing(RentDetailDialog.class) != null);
        View refund = showing(RentDetailDialog.class).getWindow().getDecorView();
        // The lines must add up: deposit 2500 − 65.5 utilities − 100 cleaning = 2334.50. The bank
        // card number appears masked.
        for (String line : new String[]{"退租总额:2334.50元", "银行卡号:6214********1234", "押金:2500元",
                "水电费:-65.5元(2025-12-01至2025-12-31)", "其他扣费:-100元(退房保洁)"}) {
            assertNotNull(line, find(refund, line));
        }
    }

    @Test
    public void aLeaseToSignOpensItsBillsAndOneWithoutPdfItsPhotosOrBeingMade() {
        signIn();
        RecyclerView rows = contracts("R201", 1);
        ContactListActivity list = (ContactListActivity) rows.getContext();
        View l2 = rows.getChildAt(0);
        assertEquals("待签约", text(l2, R.id.tv_status));
        // A lease waiting to be signed hides its look button.
        assertEquals(View.GONE, l2.findViewById(R.id.tv_look).getVisibility());
        click(l2.findViewById(R.id.tv_go));
        // The go button and the row itself both start RentConfirmActivity, with leaseId L2 and
        // leaseType XINQ.
        assertEquals("L2", next(list, RentConfirmActivity.class).getStringExtra("leaseId"));
        click(l2);
        assertEquals("XINQ", next(list, RentConfirmActivity.class).getStringExtra("leaseType"));
        // The same row bound to a lease in force no longer opens the signing.
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // A second item, state SXZ, is appended and then bound onto row 0's existing holder, so
        // the same view now shows it.
        adapter.addData(Collections.singletonList(GsonUtils.fromJson("{leaseId:'L1',state:'SXZ'}", ContractDetail.DataBean.class)));
        View row = row(rows, 0);
        adapter.bindViewHolder(rows.getChildViewHolder(row), 1);
        click(row);
        // The click after rebinding starts nothing, so the row's click reads the state of the item
        // bound at click time.
        assertNull(shadowOf(list).getNextStartedActivity());
        // R104: L3 has photos of its paper contract, L4 nothing yet.
        rows = contracts("R104", 2);
        View l3 = rows.getChildAt(0), l4 = rows.getChildAt(1);
        assertEquals("合约异常", text(l4, R.id.tv_status));
        click(l3);
        click(l3.findViewById(R.id.tv_look));
        PopupWindow photos = shadowOf(list.getApplication()).getLatestPopupWindow();
        // L3's look button opens a PhotoviewPopup whose pager holds one photo.
        assertTrue(photos instanceof PhotoviewPopup && photos.isShowing());
        assertEquals(1, ((ViewPager) photos.getContentView().findViewById(R.id.viewpager)).getAdapter().getCount());
        click(l4.findViewById(R.id.tv_look));
        // L4, which has no contract yet, shows a still-being-generated toast and starts no screen.
        assertEquals("合同生成中", lastToast());
        assertEquals(null, shadowOf((ContactListActivity) rows.getContext()).getNextStartedActivity());
        // A contract the server does not have.
        open(ContractDetailActivity.class, "url", "files/none.pdf", "name", "B栋0205");
        // A missing file ends in a toast carrying the HTTP status 404.
        await(() -> "下载失败(404)".equals(lastToast()));
    }

    /** The contract list of a room, as the family tab opens it, once its rows have come. */
    private static RecyclerView contracts(String roomId, int count) {
        ContactListActivity list = open(ContactListActivity.class, "roomId", roomId, "storename", "融寓", "roomname", "");
        // The looper runs 400 ms ahead so that the list's first load has been started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The wait is on attached children rather than the adapter count, because the tests read
        // rows with getChildAt.
        await(() -> rows.getChildCount() == count);
        return rows;
    }
}
