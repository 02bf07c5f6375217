/*
 * Shows the answer options of a question, each with a localized name, a state icon and an optional
 * image fetched by Picasso. optionList is static, so all adapter instances and other code share
 * one list, and each bind writes the localized name back into its option. When ischeck is set the
 * icon follows each option's ischecked() state, with isradio choosing radio-style over
 * checkbox-style drawables; otherwise an arrow is shown. Row taps reach recyclerClick with the
 * adapter position and a null item, so the receiver has to look the option up by position.
 */
package com.jalmeren.jalmeren.adapters.newassessment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.model.QuestionResponseAPI;
import com.jalmeren.jalmeren.oem.BuildConfig;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewQuestionsAdapter extends RecyclerView.Adapter<NewQuestionsAdapter.NewQuestionsViewHolder>{
    public static List<QuestionResponseAPI.Option> optionList;
    Context ctx;
    RecyclerClick<QuestionResponseAPI.Option> recyclerClick;

    /**
     * Base addresses to which the option's relative image path is appended directly, with no
     * separator added.
     */
    String Production = "https://www.portal.example/";
    String Development = "https://qa.portal.example/";

    /**
     * ischeck turns on the selection icons; isradio only matters when ischeck is true.
     */
    public boolean ischeck, isradio;

    public NewQuestionsAdapter(Context ctx, List<QuestionResponseAPI.Option> optionList, boolean ischeck, boolean isradio, RecyclerClick<QuestionResponseAPI.Option> recyclerClick) {
        this.ctx = ctx;
        // Writes the static list through this, so every instance and any code reading
        // NewQuestionsAdapter.optionList sees the newest list.
        this.optionList = optionList;
        this.ischeck = ischeck;
        this.isradio = isradio;
        this.recyclerClick = recyclerClick;

    }


    @NonNull
    @Override
    public NewQuestionsAdapter.NewQuestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsymptomlistitem, parent, false);
        NewQuestionsViewHolder viewHolder = new NewQuestionsViewHolder(convertView, recyclerClick);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewQuestionsAdapter.NewQuestionsViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {


        // Replacing the name means later reads of getName() get the localized text, and the lookup
        // below falls back to that text.
        optionList.get(i).setName(Engine.getInstance().getLocalizedString(optionList.get(i).getKey(),optionList.get(i).getName()));
        viewHolder.txtName.setText(Engine.getInstance().getLocalizedString(optionList.get(i).getKey(),optionList.get(i).getName()));

        // The arrow is set first so a recycled holder never keeps a selection icon when ischeck is
        // false.
        viewHolder.checkb.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.lv_arrow_small));
        viewHolder.checkb.setVisibility(View.VISIBLE);
        if (ischeck) {
            viewHolder.checkb.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.empty_image));
            // The CheckBox widget is hidden in selection mode; the state shows only through the
            // checkb image.
            viewHolder.checkbox.setVisibility(View.GONE);
            int color = ContextCompat.getColor(ctx, R.color.oem_color);

            if (optionList.get(i).ischecked()) {
                viewHolder.checkb.setImageDrawable(ContextCompat.getDrawable(ctx, isradio ? R.drawable.assess_chkbox_fill : R.drawable.assess_blue_check));
            } else {
                viewHolder.checkb.setImageDrawable(ContextCompat.getDrawable(ctx, isradio ? R.drawable.assess_chkbox_empty : R.drawable.assess_blue_uncheck));
            }
        }
        // Builds the image URL as a base plus the option's relative path; a live build takes the
        // production base. This branch only ever makes radioImage visible.
        if (optionList.get(i).getImgpath() != null && !optionList.get(i).getImgpath().equals("")) {
            viewHolder.radioImage.setVisibility(View.VISIBLE);
            Picasso.get().load(("true".equalsIgnoreCase(BuildConfig.Is_LIVE) ? Production : Development) + optionList.get(i).getImgpath()).placeholder(R.drawable.img_placeholder_loading)
                    .error(R.drawable.img_placeholder).into(viewHolder.radioImage);
        } else {
            // Cancels any load still pending from a previous option on this recycled view, so that
            // image cannot land after the view is hidden.
            Picasso.get().cancelRequest(viewHolder.radioImage);
            viewHolder.radioImage.setVisibility(View.GONE);
        }
        // Writes through index i captured at bind time; the listener is replaced on every bind, so
        // it tracks the option now shown.
        viewHolder.checkbox.setOnCheckedChangeListener((compoundButton, checked) -> {
            optionList.get(i).setIschecked(checked);

        });
    }



    @Override
    public int getItemCount() {
        return optionList.size();

    }

    public static class NewQuestionsViewHolder extends RecyclerView.ViewHolder {
        View vi;
        TextView txtName;
        ImageView checkb,radioImage;
        CheckBox checkbox;

        public NewQuestionsViewHolder(View v, RecyclerClick<QuestionResponseAPI.Option> recyclerClick) {
            super(v);
            this.vi = v;
            // The position is read at click time, so it stays right after items shift; it is
            // NO_POSITION (-1) if the holder is no longer bound.
            vi.setOnClickListener(v1 -> recyclerClick.onClicked(0,getAbsoluteAdapterPosition(), null));
            txtName = vi.findViewById(R.id.item);
            checkb = vi.findViewById(R.id.checkb);
            radioImage = vi.findViewById(R.id.radioImage);
            checkbox = vi.findViewById(R.id.checkbox);

        }
    }
}
