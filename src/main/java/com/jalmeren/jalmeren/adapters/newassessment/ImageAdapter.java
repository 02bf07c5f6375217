/*
 * Binds image thumbnails, one per ImageListmodel, each loaded by Glide at 80x80, center-cropped,
 * with a loading placeholder. The uri string is tried first as a local file path; if no file
 * exists there, the same string is passed to Glide unchanged. Rows whose uri is null get no load
 * at all.
 */
package com.jalmeren.jalmeren.adapters.newassessment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.model.ImageListmodel;
import com.jalmeren.jalmeren.oem.R;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    Context context;
    List<ImageListmodel> imagelist;
    LayoutInflater inflator;

    public ImageAdapter(Context context, List<ImageListmodel> imagelist) {
        this.context = context;
        this.imagelist = imagelist;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);

        ImageViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
        if (imagelist.get(position).getUri() != null) {
            RequestOptions options = new RequestOptions().centerCrop();
            File file = new File(imagelist.get(position).getUri());

            // exists() is checked on every bind, so a file created or deleted later changes which
            // branch runs on the next bind.
            if (file.exists()) {
                Glide.with(context)
                        .load(file)
                        .apply(new RequestOptions()
                                .override(80, 80).centerCrop()
                                .placeholder(R.drawable.img_placeholder_loading))
                        .into(holder.picture_img);
            } else {
                // Strings that are not existing file paths, such as a web address or a content
                // uri, go to Glide as is.
                Glide.with(context)
                        .load(imagelist.get(position).getUri())
                        .apply(new RequestOptions()
                                .override(80, 80).centerCrop()
                                .placeholder(R.drawable.img_placeholder_loading))
                        .into(holder.picture_img);
            }
        }
    }

    @Override
    public int getItemCount() {
        return imagelist.size();
    }


    /**
     * Ids equal positions; RecyclerView uses them only when stable ids are turned on.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        View vi;
        ImageView picture_img;

        public ImageViewHolder(View v) {
            super(v);
            this.vi = v;
            picture_img = vi.findViewById(R.id.picture_img);

        }
    }
}
