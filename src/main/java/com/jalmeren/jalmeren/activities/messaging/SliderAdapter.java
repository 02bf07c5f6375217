/*
 * Gives an auto image slider one page per SliderData item, each showing that item's image URL.
 * Each page inflates the cover layout through view binding, and Picasso loads the URL into its
 * image, showing a placeholder until the image arrives. The page count always equals the size of
 * the list passed to the constructor.
 */
package com.jalmeren.jalmeren.activities.messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.oem.databinding.ItemCoverBinding;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends
        SliderViewAdapter<SliderAdapter.SlideViewHolder> {

    final List<SliderData> sliderItem;
    Context localContext;

    public SliderAdapter(Context sliderContext, ArrayList<SliderData> sliderArrayList) {
        this.localContext = sliderContext;
        this.sliderItem = sliderArrayList;
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout parameters from XML are not applied.
        ItemCoverBinding itemCoverBinding = ItemCoverBinding.inflate(LayoutInflater.from(parent.getContext()));

        return new SlideViewHolder(itemCoverBinding);
    }

    @Override
    public void onBindViewHolder(SlideViewHolder viewHolder, final int position) {
        View itemView = viewHolder.itemView;
        ImageView sliderViewImage = itemView.findViewById(R.id.image_cover);
        // The position is used as a direct index into the list passed to the constructor.
        String imageUrl = sliderItem.get(position).getUrl();

        // fit() decodes the image at the ImageView's measured size, and centerCrop fills the view,
        // cropping whatever overflows.
        Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .into(sliderViewImage);

        sliderViewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);


    }



    @Override
    public int getCount() {
        return sliderItem.size();
    }

    static class SlideViewHolder extends SliderViewAdapter.ViewHolder {
        public SlideViewHolder(ItemCoverBinding itemCoverBinding) {
            super(itemCoverBinding.getRoot());
        }
    }

}
