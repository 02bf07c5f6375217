/*
 * Lists pharmacy coupon prices from one PriceDetail. getView fills each row with a pharmacy name,
 * a two-line coupon price and a logo, and a tap opens WebViewActivity on that row's URL. The
 * pharmacy, price and URL lists are read in parallel by position, and the row count comes from the
 * constructor rather than from the lists.
 */
package com.jalmeren.jalmeren.adapters.medications;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.model.GooRxModel;
import com.jalmeren.jalmeren.oem.R;

public class GoodRxAdapter extends android.widget.BaseAdapter {
    Context ctx;
    LayoutInflater inflator;
    GooRxModel.PriceDetail priceDetail;
    /**
     * Row count given by the caller; it must not exceed the size of the pharmacy, price or URL
     * list, or get(position) throws IndexOutOfBoundsException.
     */
    int count;

    public GoodRxAdapter(Context ctx, GooRxModel.PriceDetail priceDetail, int count) {
        this.ctx = ctx;
        this.priceDetail = priceDetail;
        inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns the position itself as the item, not a price entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Reuses a recycled row and its tagged holder; only a new row is inflated (without a
        // parent) and tagged.
        if (view == null) {
            view = inflator.inflate(R.layout.goodrx_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.item_txt.setText(priceDetail.getPharmacy().get(position));
        // Shows two lines, e.g. price "12.34" gives "Coupon" and then "$12.34".
        holder.coupon_txt.setText("Coupon" + "\n" + "$" + priceDetail.getPrice().get(position));

        // A new listener is set on every bind and captures this position, so a recycled row opens
        // the URL of the row it now shows.
        holder.goodrx_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("url", priceDetail.getUrl().get(position));
                intent.putExtra("title", "GoodRX Discount Coupon");
                ctx.startActivity(intent);
            }
        });

        Drawable draw = null;

        // The first keyword found in the uppercased name picks the logo, so a broad keyword such
        // as "WAL" comes after the longer keywords it overlaps. An unmatched name gets the
        // placeholder, so every bind replaces a recycled row's previous image.
        if (priceDetail.getPharmacy().get(position).toUpperCase().contains("WALGREENS"))
            draw = ctx.getDrawable(R.drawable.walgreenswlogo_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("SAFEWAY"))
            draw = ctx.getDrawable(R.drawable.safeway);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("COSTCO"))
            draw = ctx.getDrawable(R.drawable.costco_img);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("CVS"))
            draw = ctx.getDrawable(R.drawable.cvs_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("LONGS"))
            draw = ctx.getDrawable(R.drawable.cvs_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("RITE"))
            draw = ctx.getDrawable(R.drawable.raleys_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("TARGET"))
            draw = ctx.getDrawable(R.drawable.target_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("LUCKY"))
            draw = ctx.getDrawable(R.drawable.lucky_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("WAL"))
            draw = ctx.getDrawable(R.drawable.walmart_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("KMART"))
            draw = ctx.getDrawable(R.drawable.kmart_ico);
        else if (priceDetail.getPharmacy().get(position).toUpperCase().contains("RALEYS"))
            draw = ctx.getDrawable(R.drawable.raleys_ico);
        else
            draw = ctx.getDrawable(R.drawable.pharmacyplaceholder);


        holder.pharmacy_img.setImageDrawable(draw);

        return view;
    }

    /**
     * Holds the row's views, found once when the row is inflated; it is kept in the row's tag so
     * getView skips the lookups when the row is reused.
     */
    public class ViewHolder {
        TextView item_txt, coupon_txt;
        ImageView pharmacy_img;
        RelativeLayout goodrx_lay;
        View vi;

        public ViewHolder(View vi) {
            this.vi = vi;
            item_txt = vi.findViewById(R.id.item_txt);
            coupon_txt = vi.findViewById(R.id.coupon_txt);
            pharmacy_img = vi.findViewById(R.id.pharmacy_img);
            goodrx_lay = vi.findViewById(R.id.goodrx_lay);

        }
    }
}
