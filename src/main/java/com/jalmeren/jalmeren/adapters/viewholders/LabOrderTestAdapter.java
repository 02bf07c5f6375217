/*
 * Shows a patient's lab order tests as rows, turning each order's status code into a status line
 * and an optional action button. onCreateViewHolder inflates the row layout, and ViewHolder looks
 * up its views once. onBindViewHolder resets the row's visibility, then runs two if/else chains
 * over the lowercased status code: the first picks the action button and the second picks the
 * status text. Taps on the action button go to the RecyclerClick given to the constructor.
 * Requisition taps open a web view on the hosting LaboratoryResultActivity, using the orderUrl
 * field that binding writes.
 */
package com.jalmeren.jalmeren.adapters.viewholders;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.newModel.LabResult.LabOrderTest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.jalmeren.jalmeren.views.phr.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LabOrderTestAdapter extends RecyclerView.Adapter<LabOrderTestAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * The constructor keeps the caller's list by reference, so changes to that list only show
     * after the matching RecyclerView notify call.
     */
    List<LabOrderTest.OrderTest> orderTestList = new ArrayList<>();
    RecyclerClick recyclerClick;
    /**
     * Written during binding when an initiated order's document has a non-empty orderUrl. Each
     * bind copies its current value into that row's requisition listener.
     */
    String orderUrl;

    public LabOrderTestAdapter(Context context, List<LabOrderTest.OrderTest> orderTestList, RecyclerClick recyclerClick) {
        this.context = context;
        this.orderTestList = orderTestList;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_test, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabOrderTest.OrderTest orderTest = orderTestList.get(position);
        holder.txtOrderName.setText(orderTest.getName());
        // A zero order date makes convertEndTime return an empty string, so the line reads just
        // "Order Date: ".
        holder.txtOrderDate.setText("Order Date: " + convertEndTime(orderTest.getOrderDate()));
        holder.txtOrderFrom.setText(orderTest.getStatusCode());
        // Holders are recycled, so these defaults undo what an earlier row may have shown before
        // the status branches adjust them.
        holder.txtOrderFrom.setVisibility(VISIBLE);
        holder.txtPayOrder.setVisibility(GONE);
        holder.btnRequisition.setVisibility(GONE);
        holder.tvLabCompany.setVisibility(VISIBLE);
        holder.tvLabCompany.setText("Lab Company: " + orderTest.getLabCompany());
        // Each check is a substring test on the lowercased code, so "INITIATED" also matches. The
        // first matching branch wins, and a code matching none keeps the pay button hidden.
        if (orderTest.getStatusCode().toLowerCase().contains("initiated")) {
            holder.txtPayOrder.setText("Proceed to pay");
            // With isIxLayer set, no initiated row shows the pay or requisition button. Otherwise,
            // a requisition button appears only if the order document has an orderUrl.
            if (Engine.getInstance().isIxLayer) {
                holder.txtPayOrder.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(orderTest.getOrderDocument())) {
                try {
                    // The order document is parsed as JSON. A malformed document throws
                    // JSONException, which is rethrown unchecked, so binding that row ends in an
                    // exception.
                    JSONObject jsonObject = new JSONObject(orderTest.getOrderDocument());
                    if (jsonObject.has("orderUrl") && !TextUtils.isEmpty(jsonObject.getString("orderUrl"))) {
                        orderUrl = jsonObject.getString("orderUrl");
                        holder.btnRequisition.setVisibility(VISIBLE);
                        holder.btnRequisition.setText(Engine.getInstance().getLocalizedString("kShowRequisition", "Show Requisition"));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        } else if (orderTest.getStatusCode().toLowerCase().contains("created")) {
            holder.txtPayOrder.setVisibility(GONE);
        } else if (orderTest.getStatusCode().toLowerCase().contains("dispatched")) {
            holder.txtPayOrder.setText("Register");
            holder.txtPayOrder.setBackground(ContextCompat.getDrawable(context, R.drawable.red_button));
            holder.txtPayOrder.setVisibility(VISIBLE);
        } else if (orderTest.getStatusCode().toLowerCase().contains("registered") || orderTest.getStatusCode().toLowerCase().contains("approved")) {
            holder.txtPayOrder.setVisibility(GONE);
        } else if (orderTest.getStatusCode().toLowerCase().contains("processed")) {
            holder.txtPayOrder.setText("View");
            holder.txtPayOrder.setBackground(ContextCompat.getDrawable(context, R.drawable.blue_button));
            holder.txtPayOrder.setVisibility(VISIBLE);
        }

        // The second chain sets the status text. A code that matches no branch keeps the raw
        // status code set earlier. "rejected" appears only in this chain, so a rejected row gets
        // text but no action button.
        if (orderTest.getStatusCode().toLowerCase().contains("initiated")) {
            holder.txtOrderFrom.setText("Laboratory Test Ordered");
            // When isIxLayer is off, an initiated row hides its status line and relies on the
            // requisition button instead.
            if (!Engine.getInstance().isIxLayer)
                holder.txtOrderFrom.setVisibility(GONE);
        } else if (orderTest.getStatusCode().toLowerCase().contains("created")) {
            holder.txtOrderFrom.setText("Waiting for Test Kit");
        } else if (orderTest.getStatusCode().toLowerCase().contains("dispatched")) {
            holder.txtOrderFrom.setText("Shipped - Register when received");
        } else if (orderTest.getStatusCode().toLowerCase().contains("registered") || orderTest.getStatusCode().toLowerCase().contains("approved")) {
            holder.txtOrderFrom.setText(Utils.localizedString("kWaitingForResults"));
        } else if (orderTest.getStatusCode().toLowerCase().contains("processed")) {
            holder.txtOrderFrom.setText("Results Ready");
        } else if (orderTest.getStatusCode().toLowerCase().contains("rejected")) {
            holder.txtOrderFrom.setText(Utils.localizedString("kRejected"));
        }

        // The position is read when the tap happens, not at bind time, so it stays correct after
        // items above this row are inserted or removed.
        holder.txtPayOrder.setOnClickListener(view -> recyclerClick.onClicked(0, holder.getAbsoluteAdapterPosition(), orderTest));

        // Copies the field into a local so this row's listener keeps the URL from its own bind,
        // even after later binds change orderUrl.
        String rowOrderUrl = orderUrl;
        // The cast requires the adapter's context to be a LaboratoryResultActivity; any other
        // context throws ClassCastException on tap.
        holder.btnRequisition.setOnClickListener(v -> {
            if (!rowOrderUrl.isEmpty()) {
                ((LaboratoryResultActivity) context).openWebView(rowOrderUrl, "Ordered Kit", true);
            }
        });
    }

    /**
     * Treats the timestamp as milliseconds since the epoch and formats it with the clinic's
     * configured pattern in the device locale. Zero gives an empty string.
     */
    private String convertEndTime(Long timestamp) {
        if (timestamp == 0)
            return "";
        DateFormat dateFormat = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }

    @Override
    public int getItemCount() {
        return orderTestList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binding doesn't search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOrderName, txtOrderDate, txtOrderFrom, txtCancelOrder, txtPayOrder, tvLabCompany, tvProviderName;
        TextView btnRequisition;

        public ViewHolder(@NonNull View view) {
            super(view);
            txtOrderName = view.findViewById(R.id.txtOrderName);
            txtOrderDate = view.findViewById(R.id.txtOrderDate);
            txtOrderFrom = view.findViewById(R.id.txtOrderFrom);
            txtCancelOrder = view.findViewById(R.id.txtCancelOrder);
            txtPayOrder = view.findViewById(R.id.txtPayOrder);
            tvLabCompany = view.findViewById(R.id.tv_lab_company);
            tvProviderName = view.findViewById(R.id.tv_provider_name);
            btnRequisition = view.findViewById(R.id.btn_requisition);
        }
    }
}
