/*
 * Binds payment transaction rows in a RecyclerView, taking each row's values from a
 * TransactionListModel. The date comes either from an epoch-millisecond time, formatted with the
 * clinic format, or from a raw date string. Type codes "0" to "3" map to localized labels and
 * colours, and the amount is rounded and followed by the stored clinic currency. The
 * transactionData JSON is parsed into a TransactionDescModel, whose response string is parsed
 * again into a TransResModel, to fill the description, plan and card lines. Plain fields on the
 * list model then override the description and card lines. The two parsed models are adapter
 * fields that each bind overwrites.
 */
package com.jalmeren.jalmeren.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.model.TransResModel;
import com.jalmeren.jalmeren.model.TransactionDescModel;
import com.jalmeren.jalmeren.model.TransactionListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.ViewHolder> {
    List<TransactionListModel> transactionList = new ArrayList<>();
    /**
     * Scratch fields filled while parsing one row's transactionData; they are cleared at the start
     * of each parse, so their values belong to the row bound last.
     */
    Context context;TransResModel transResModel;
    TransactionDescModel transactionDescModel;
    Activity activity;
    public TransactionDetailsAdapter(Activity activity, Context c, List<TransactionListModel> transactionL){
     context = c;this.activity=activity;
     transactionList = transactionL;
    }
    @NonNull
    @Override
    public TransactionDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionDetailsAdapter.ViewHolder holder, int position) {
        // Guards the index lookups below; during a bind the list is not empty, because
        // getItemCount returns its size.
        if (transactionList.size() != 0) {
            if (transactionList.get(position).getTransactionTime() != null) {
                holder.txtTransDate.setText(getDate(holder, transactionList.get(position).getTransactionTime()));
            } else if (transactionList.get(position).getTransactionDate() != null) {
                holder.txtTransDate.setText(transactionList.get(position).getTransactionDate());
            }
            // Both the type and the transactionType must be non-null. A type outside "0" to "3"
            // leaves the label as it was, which may be the text from a recycled row.
            if (transactionList.get(position).getTransactionType() != null && transactionList.get(position).getType() != null) {
                if (transactionList.get(position).getType().equalsIgnoreCase("0")) {
                    holder.txtTransType.setText(Engine.getInstance().getLocalizedString("kOnlineVisitFee",context.getResources().getString(R.string.consult_fee)));
                    holder.txtTransType.setTextColor(context.getResources().getColor(R.color.blue_base));
                } else if (transactionList.get(position).getType().equalsIgnoreCase("1")) {
                    holder.txtTransType.setText(Engine.getInstance().getLocalizedString("kSubscription",context.getResources().getString(R.string.subscription)));
                    holder.txtTransType.setTextColor(context.getResources().getColor(R.color.private_notes_green));
                } else if (transactionList.get(position).getType().equalsIgnoreCase("2")) {
                    holder.txtTransType.setText(Engine.getInstance().getLocalizedString("kRefund",context.getResources().getString(R.string.refund)));
                    holder.txtTransType.setTextColor(context.getResources().getColor(R.color.red));
                } else if (transactionList.get(position).getType().equalsIgnoreCase("3")) {
                    holder.txtTransType.setText(Engine.getInstance().getLocalizedString("kSubscriptionRenewal",context.getResources().getString(R.string.subscriptionRenewal)));
                    holder.txtTransType.setTextColor(context.getResources().getColor(R.color.dependent_orange));
                }
            }

            if (transactionList.get(position).getAmount() != null) {
                // amount is rounded to two decimals, so 19.99 shows as charged
                String amount = TextUtils.isEmpty(transactionList.get(position).getAmount()) ? "0" : String.format(Locale.getDefault(), "%.2f", roundDouble(Double.parseDouble(transactionList.get(position).getAmount())));
                // The currency preference is upper-cased, so 12.5 with a stored "usd" shows as
                // "12.50 USD"; an empty amount shows as a bare "0" with no decimals.
                String amountText = amount + " " + Engine.getInstance().restorePreferences(activity, "Clinic_currency").toUpperCase();
                holder.txtTransAmount.setText(amountText);
            }
            if (transactionList.get(position).getTransactionData() != null) {
                // Clearing both models first keeps a previous row's parsed card or description
                // from showing when this row's JSON fails to parse.
                transactionDescModel = null;
                transResModel = null;
                try {
                    // Gson returns null for empty input, so the model stays null unless
                    // something was parsed; bad JSON is only logged.
                    if (new Gson().fromJson(transactionList.get(position).getTransactionData(), TransactionDescModel.class) != null) {
                        transactionDescModel = new Gson().fromJson(transactionList.get(position).getTransactionData(), TransactionDescModel.class);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    if(transactionDescModel!=null && transactionDescModel.getResponse() != null){
                        // The first character of the response string is dropped before it is
                        // parsed as TransResModel JSON.
                        String response=transactionDescModel.getResponse().substring(1);
                        transResModel=new Gson().fromJson(response,TransResModel.class);
                    }
                    if(transactionDescModel!=null && transactionDescModel.getDescription()!=null) {
                        holder.txtTransDesc.setText(transactionDescModel.getDescription());
                        holder.txtTransDesc.setVisibility(View.VISIBLE);
                    } else
                        holder.txtTransDesc.setVisibility(View.GONE);
                    if(transactionDescModel!=null && transactionDescModel.getItem()!=null) {
                        holder.txtTransPlan.setText(transactionDescModel.getItem());
                        holder.txtTransPlan.setVisibility(View.VISIBLE);
                    } else
                        holder.txtTransPlan.setVisibility(View.GONE);
                    // A card in the parsed response takes precedence over one in the description
                    // model. The card line is shown only when both card type and card number are
                    // non-empty, and is hidden otherwise.
                    if(transResModel!=null && transResModel.getCard() != null){
                        if(transResModel.getCard().getCardType() != null && !TextUtils.isEmpty(transResModel.getCard().getCardType())
                                && transResModel.getCard().getCardNumber() != null && !TextUtils.isEmpty(transResModel.getCard().getCardNumber())){
                            holder.txtCardName.setVisibility(View.VISIBLE);
                            String mCardNum=transResModel.getCard().getCardNumber();
                            // Keeps the text after the last '*', so "**** 1111" becomes "1111"; a
                            // number without '*' gives lastIndexOf -1 and is kept whole.
                            mCardNum=mCardNum.substring(mCardNum.lastIndexOf('*')+1).trim();
                            String cardName = transResModel.getCard().getCardType() + "-" + mCardNum;
                            holder.txtCardName.setText("Card Ending: " + cardName);
                        }else{
                            holder.txtCardName.setVisibility(View.GONE);
                        }
                    }else if(transactionDescModel!=null && transactionDescModel.getCard() != null){
                        if(transactionDescModel.getCard().getCardType() != null && !TextUtils.isEmpty(transactionDescModel.getCard().getCardType())
                                && transactionDescModel.getCard().getCardNumber() != null && !TextUtils.isEmpty(transactionDescModel.getCard().getCardNumber())){
                            holder.txtCardName.setVisibility(View.VISIBLE);
                            String cardNum=transactionDescModel.getCard().getCardNumber();
                            cardNum=cardNum.substring(cardNum.lastIndexOf('*')+1).trim();
                            String cardName = transactionDescModel.getCard().getCardType() + "-" + cardNum;
                            holder.txtCardName.setText("Card Ending: " + cardName);
                        }else{
                            holder.txtCardName.setVisibility(View.GONE);
                        }
                    }
                    else{
                        holder.txtCardName.setVisibility(View.GONE);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
            // A non-empty card ending on the list model overrides any card line built from the
            // JSON and makes the line visible again.
            if (!TextUtils.isEmpty(transactionList.get(position).getCardEnding())) {
                String cardName = "Card Ending: " + transactionList.get(position).getCardEnding();
                holder.txtCardName.setText(cardName);
                holder.txtCardName.setVisibility(View.VISIBLE);
            }
            // Likewise, a non-empty description on the list model replaces the JSON description.
            if (!TextUtils.isEmpty(transactionList.get(position).getDescription())) {
                holder.txtTransDesc.setText(transactionList.get(position).getDescription());
                holder.txtTransDesc.setVisibility(View.VISIBLE);
            }
            // When description and plan hold the same text, ignoring case, the plan line is hidden
            // so the text is not shown twice.
            if (!TextUtils.isEmpty(holder.txtTransDesc.getText().toString()) && !TextUtils.isEmpty(holder.txtTransPlan.getText().toString())) {
                if (holder.txtTransDesc.getText().toString().equalsIgnoreCase(holder.txtTransPlan.getText().toString())) {
                    holder.txtTransPlan.setVisibility(View.GONE);
                }

            }
        }
    }
    /**
     * Goes through Double.toString so rounding works on the decimal digits the user sees: 1.005
     * becomes "1.005" and rounds half-up to 1.01. Passing the double straight to BigDecimal would
     * give 1.00499… and round to 1.0.
     */
    private double roundDouble(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
    /**
     * transTime must be epoch milliseconds as a decimal string. If the clinic pattern from Engine
     * cannot build a SimpleDateFormat, the fixed fallback pattern is used, in the device locale.
     */
    private String getDate(ViewHolder holder, String transTime) {
        SimpleDateFormat sdfActive = null;
        try {
            sdfActive = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
            sdfActive = new SimpleDateFormat("MMM dd, yyyy HH:mm a", Locale.getDefault());
        }
        return sdfActive.format(new Date(Long.parseLong(transTime)));
    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    /**
     * Holds the six text views of row_transaction; their visibility is set during binding, not
     * here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTransDate, txtTransType, txtTransPlan, txtTransAmount,txtTransDesc,txtCardName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTransDate = itemView.findViewById(R.id.transDate);
            txtTransType = itemView.findViewById(R.id.transType);
            txtTransPlan = itemView.findViewById(R.id.transPlan);
            txtTransAmount = itemView.findViewById(R.id.transAmount);
            txtTransDesc = itemView.findViewById(R.id.transDesc);
            txtCardName = itemView.findViewById(R.id.cardName);
        }
    }
}
