/*
 * Lists acuity labels with their optotype images from two parallel arrays and sizes each image
 * from its label. onBindViewHolder sets the label and the image, gets the height in dp from
 * sizeDp, converts it to pixels with the screen density, and attaches a click listener that
 * reports to the RecyclerClick. A label that does not parse keeps the base size.
 */
package com.jalmeren.jalmeren.adapters.newiVisit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.oem.R;

/**
 * Rows of the vision test chart: each acuity ("20/40") with its optotype image, drawn larger the
 * worse the acuity (the denominator over 20 times a base size, larger for the distance chart). A
 * tap reports type 0, the row's position and its acuity.
 */
public class DistanceImageAdapter extends RecyclerView.Adapter<DistanceImageAdapter.ViewHolder> {

    /**
     * Upper bound on the image height in dp. With the distance base of 8, 20/200 gives 80 dp,
     * while 20/400 would give 160 and is cut to 140.
     */
    private static final int MAX_SIZE_DP = 140;

    private final Activity activity;
    private final String[] imageSize;
    /**
     * Parallel to imageSize; getItemCount uses only imageSize's length, so imageId must be at
     * least as long.
     */
    private final Integer[] imageId;
    private final boolean isDistance;
    private final RecyclerClick<String> recyclerClick;

    public DistanceImageAdapter(Activity activity, String[] imageSize, Integer[] imageId, boolean isDistance,
                                RecyclerClick<String> recyclerClick) {
        this.activity = activity;
        this.imageSize = imageSize;
        this.imageId = imageId;
        this.isDistance = isDistance;
        this.recyclerClick = recyclerClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_distance_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtSize.setText(imageSize[position]);
        holder.image.setImageResource(imageId[position]);

        // Example: "20/40" on the distance chart is 8 × 2 = 16 dp, which at density 2.0 becomes a
        // height of 32 px. Only the height is set; the width stays as the layout gives it.
        int side = Math.round(sizeDp(imageSize[position]) * activity.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = side;
        holder.image.setLayoutParams(params);

        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than kept from binding, so a row
            // that has moved since then reports its current place; NO_POSITION is ignored.
            int at = holder.getAbsoluteAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                recyclerClick.onClicked(0, at, imageSize[at]);
            }
        });
    }

    /** "20/80" is four times the 20/20 size. */
    private float sizeDp(String acuity) {
        // The distance chart uses 8 dp for 20/20, any other chart 5 dp.
        float base = isDistance ? 8f : 5f;
        float factor = 1f;
        try {
            String[] parts = acuity.split("/");
            // Denominator over numerator: "20/80" gives 80 / 20 = 4. A label without "/" throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException; both
            // are caught and leave the factor at 1.
            factor = Float.parseFloat(parts[1].trim()) / Float.parseFloat(parts[0].trim());
        } catch (Exception ignored) {
            // an unexpected label keeps the 20/20 size
        }
        return Math.min(MAX_SIZE_DP, base * factor);
    }

    @Override
    public int getItemCount() {
        // A null label array counts as zero rows.
        return imageSize == null ? 0 : imageSize.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView txtSize;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgOptotype);
            txtSize = itemView.findViewById(R.id.txtOptotypeSize);
        }
    }
}
