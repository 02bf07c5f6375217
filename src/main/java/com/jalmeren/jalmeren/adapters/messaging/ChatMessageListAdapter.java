/*
 * Adapter that shows a list of chat messages in a RecyclerView, binding each row of one shared
 * layout as either the local user's bubble or the other party's. Rows are matched to the local
 * user by comparing each message's email with the email given to the constructor. A non-empty url
 * field is read as a JSON attachment descriptor and shown as a Glide thumbnail or a document icon.
 * Taps open ChatImage, go to Engine.openURL, or pass to the RecyclerClick callback. The message
 * list and avatar map are kept by reference, so the caller's later changes show on the next bind.
 */
package com.jalmeren.jalmeren.adapters.messaging;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.messaging.ChatImage;
import com.jalmeren.jalmeren.model.Chatmessage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are all set once in the constructor. userImages maps a sender email to an avatar URL, and
 * profileImage is the fallback avatar for the other party.
 */
public class ChatMessageListAdapter extends RecyclerView.Adapter<ChatMessageListAdapter.ViewHolder> {
    List<Chatmessage> chatmessageList;
    Context ctx;
    LayoutInflater inflater;
    String profileImage, userName, email;
    HashMap<String, String> userImages;
    RecyclerClick<Chatmessage> recyclerClick;

    public ChatMessageListAdapter(Context ctx, List<Chatmessage> chatmessageList, String userName, String email, String profileImage, HashMap<String, String> userImages, RecyclerClick<Chatmessage> recyclerClick) {
        this.email = email;
        this.userName = userName;
        this.ctx = ctx;
        this.chatmessageList = chatmessageList;
        // The inflater comes from the constructor's context, so every row is inflated with that
        // context's theme.
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.profileImage = profileImage;
        this.userImages = userImages;
        this.recyclerClick = recyclerClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses the same layout; the bind step alone decides which of its halves is
        // visible.
        View view = inflater.inflate(R.layout.conversation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are reused, so each bind first hides every optional part and then shows only
        // what this message needs. Without this, a row could keep the bubble or attachment of the
        // message it showed before.
        holder.leftView.setVisibility(View.GONE);
        holder.rightView.setVisibility(View.GONE);
        holder.tvSenderTime.setVisibility(View.GONE);
        holder.tvReceiverTimme.setVisibility(View.GONE);
        holder.left_image.setVisibility(View.GONE);
        holder.right_image.setVisibility(View.GONE);
        holder.leftImagePdf.setVisibility(View.GONE);
        holder.rightImagePdf.setVisibility(View.GONE);
        // A message with its own showing time displays it centred only while
        // ActivityIsOn.getChatMessages() is empty. Otherwise the centred time depends on the gap
        // to the previous message.
        if (!TextUtils.isEmpty(chatmessageList.get(position).getShowingTime())) {
            if (ActivityIsOn.getChatMessages().isEmpty()) {
                holder.center_time.setVisibility(View.VISIBLE);
                holder.center_time.setText(chatmessageList.get(position).getShowingTime());
            } else {
                holder.center_time.setVisibility(View.GONE);
            }
        } else if (position != 0) {
            // Both times must be decimal millisecond strings, since Long.parseLong throws on
            // anything else. A null on either side hides the centred time.
            if (chatmessageList.get(position).getMessageTime() != null && chatmessageList.get(position - 1).getMessageTime() != null) {
                long currentMillis = Long.parseLong(chatmessageList.get(position).getMessageTime());
                long previousMillis = Long.parseLong(chatmessageList.get(position - 1).getMessageTime());
                Date currentDate = new Date(currentMillis);
                Date prevDate = new Date(previousMillis);
                long diff = currentDate.getTime() - prevDate.getTime();
                long seconds = diff / 1000;
                // Integer division truncates. For example, a gap of 299000 ms is 299 s, which
                // gives 4 minutes, so the time stays hidden. A gap of 300000 ms gives 5 minutes
                // and shows the current message's HH:mm.
                long minutes = seconds / 60;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                if (minutes >= 5) {
                    holder.center_time.setVisibility(View.VISIBLE);
                    String strDate = sdf.format(currentDate);
                    holder.center_time.setText(strDate);
                } else {
                    holder.center_time.setVisibility(View.GONE);
                }
            } else {
                holder.center_time.setVisibility(View.GONE);
            }
        } else {
            // The first row with no showing time has no earlier message to compare with, so it
            // never shows a centred time.
            holder.center_time.setVisibility(View.GONE);
        }
        String name = "";
        // Only the message's email is trimmed before the comparison; the stored email is compared
        // as given. A match puts the message on the right, as the local user's own.
        if (chatmessageList.get(position).getEmail().trim().equals(email)) {
            holder.rightView.setVisibility(View.VISIBLE);
            holder.tvSenderTime.setVisibility(View.VISIBLE);
            holder.tvSenderTime.setText(chatmessageList.get(position).getShowingTime());
            String sendersMessage = decodeEmoji(chatmessageList.get(position).getMessage());
            holder.tvRightContent.setText(sendersMessage);
            String photoUrl = "";
            String type = "";
            String thumbNailUrl = "";
            int mediaType = 0;
            name = userName;
            // An empty url means a text-only message. Anything else hides the text bubble and is
            // parsed as JSON whose keys are all optional, so a missing key keeps its default.
            if (chatmessageList.get(position).getUrl().equals("")) {
                holder.right_image.setVisibility(View.GONE);
            } else {
                holder.rightView.setVisibility(View.GONE);
                holder.right_image.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(chatmessageList.get(position).getUrl());
                    if (jsonObject.has("photoUrl")) {
                        photoUrl = jsonObject.getString("photoUrl");
                    }
                    if (jsonObject.has("thumbNailUrl")) {
                        thumbNailUrl = jsonObject.getString("thumbNailUrl");
                    }
                    if (jsonObject.has("type")) {
                        type = jsonObject.getString("type");
                    }
                    if (jsonObject.has("name")) {
                        name = jsonObject.getString("name");
                    }
                    if (jsonObject.has("mediaType")) {
                        mediaType = jsonObject.getInt("mediaType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Drawable drawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.img_placeholder_loading, null);
                // With mediaType 1 the thumbnail URL is both shown and opened on tap, because
                // photoUrl is replaced by it. Otherwise type "1" shows photoUrl as an image, and
                // any other type shows the PDF icon.
                if (mediaType == 1) {
                    setThumbnailImage(thumbNailUrl, drawable, holder.right_image);
                    photoUrl = thumbNailUrl;
                } else {
                    if (type.equals("1")) {
                        setThumbnailImage(photoUrl, drawable, holder.right_image);
                    } else {
                        holder.right_image.setVisibility(View.GONE);
                        holder.rightImagePdf.setVisibility(View.VISIBLE);
                        Drawable dd = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.pdf, null);
                        holder.rightImagePdf.setImageDrawable(dd);
                    }
                }
                // An empty name, or the literal text "null" in any case, is replaced by the
                // oem_name string resource.
                if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
                    name = ctx.getResources().getString(R.string.oem_name);
                }
                // The lambdas need effectively final copies. setOnClickListener replaces the
                // listener from any earlier bind, so a reused holder opens this message's
                // attachment.
                String finalPhotoUrl = photoUrl;
                holder.right_image.setOnClickListener(v -> {
                    ctx.startActivity(new Intent(ctx, ChatImage.class).putExtra("ImageUrl", finalPhotoUrl).putExtra("fromChat", ""));
                });
                String finalName = name;
                holder.rightImagePdf.setOnClickListener(v -> {
                    Engine.getInstance().openURL(ctx, finalName, finalPhotoUrl);
                });
            }
            // Picasso loads an avatar only when the map has a non-empty URL for this sender's
            // email, and shows anonymous_big while loading or on error.
            if (userImages.containsKey(chatmessageList.get(position).getEmail())) {
                if (!TextUtils.isEmpty(userImages.get(chatmessageList.get(position).getEmail()))) {
                    Picasso.get().load(userImages.get(chatmessageList.get(position).getEmail())).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image1);
                }
                holder.profile_image1.setVisibility(View.GONE);
            }
        } else {
            // Messages from any other email are drawn on the left.
            holder.leftView.setVisibility(View.VISIBLE);
            holder.tvReceiverTimme.setVisibility(View.VISIBLE);
            holder.right_name.setVisibility(View.GONE);
            holder.tvReceiverTimme.setText(chatmessageList.get(position).getShowingTime());
            if (userImages.containsKey(chatmessageList.get(position).getEmail())) {
                if (!TextUtils.isEmpty(userImages.get(chatmessageList.get(position).getEmail()))) {
                    Picasso.get().load(userImages.get(chatmessageList.get(position).getEmail())).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image);
                }
            } else {
                // When the sender has no entry in userImages, the adapter-wide profileImage is
                // used instead. It must be non-null, because equals is called on it.
                if (!profileImage.equals("")) {
                    Picasso.get().load(profileImage).placeholder(R.drawable.anonymous_big).error(R.drawable.anonymous_big).into(holder.profile_image);
                }
            }

            holder.profile_image.setVisibility(View.GONE);
            String clientMessage = decodeEmoji(chatmessageList.get(position).getMessage());
            holder.tvLeftContent.setText(clientMessage);

            holder.right_name.setText(chatmessageList.get(position).getScreenName());

            String photoUrl = "";
            String type = "";
            String thumbNailUrl = "";
            int mediaType = 0;
            // The attachment's display name starts as the local userName even on this side, and is
            // replaced only by a "name" key in the JSON.
            name = userName;
            if (chatmessageList.get(position).getUrl().equals("")) {
                holder.left_image.setVisibility(View.GONE);
            } else {
                holder.leftView.setVisibility(View.GONE);
                holder.left_image.setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(chatmessageList.get(position).getUrl());
                    if (jsonObject.has("photoUrl")) {
                        photoUrl = jsonObject.getString("photoUrl");
                    }
                    if (jsonObject.has("thumbNailUrl")) {
                        thumbNailUrl = jsonObject.getString("thumbNailUrl");
                    }
                    if (jsonObject.has("type")) {
                        type = jsonObject.getString("type");
                    }
                    if (jsonObject.has("name")) {
                        name = jsonObject.getString("name");
                    }
                    if (jsonObject.has("mediaType")) {
                        mediaType = jsonObject.getInt("mediaType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Same attachment handling as the right side, except that the left side uses the
                // pdf1 drawable for documents.
                Drawable drawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.img_placeholder_loading, null);
                if (mediaType == 1) {
                    setThumbnailImage(thumbNailUrl, drawable, holder.left_image);
                    photoUrl = thumbNailUrl;
                } else {
                    if (type.equals("1")) {
                        setThumbnailImage(photoUrl, drawable, holder.left_image);
                    } else {
                        holder.leftImagePdf.setVisibility(View.VISIBLE);
                        holder.left_image.setVisibility(View.GONE);
                        Drawable dd = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.pdf1, null);
                        holder.leftImagePdf.setImageDrawable(dd);
                    }
                }

                String finalPhotoUrl = photoUrl;
                if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
                    name = ctx.getResources().getString(R.string.oem_name);
                }
                holder.left_image.setOnClickListener(v -> {
                    ctx.startActivity(new Intent(ctx, ChatImage.class).putExtra("ImageUrl", finalPhotoUrl).putExtra("fromChat", ""));
                });
                String finalName = name;
                holder.leftImagePdf.setOnClickListener(v -> {
                    Engine.getInstance().openURL(ctx, finalName, finalPhotoUrl);
                });
            }

        }
        // A tapped message goes to the screen, which offers to delete the user's own messages.
        // Lines of a call's chat have no message ID and are not offered.
        holder.vi.setOnClickListener(v -> {
            // The position is read at tap time instead of captured at bind time, so inserts or
            // removals since the bind do not send the wrong message. NO_POSITION means the holder
            // is no longer attached to an item.
            int pos = holder.getAbsoluteAdapterPosition();
            if (recyclerClick != null && pos != RecyclerView.NO_POSITION && chatmessageList.get(pos).getMessageID() != null) {
                recyclerClick.onClicked(0, pos, chatmessageList.get(pos));
            }
        });
    }

    /**
     * Glide loads the URL with the given placeholder and a 15-pixel corner radius; the two apply
     * calls merge their options. Glide ties the request to the ImageView, so a new load on a
     * reused view replaces the old one.
     */
    private void setThumbnailImage(String thumbnail, Drawable drawable, ImageView imageView) {
        int cornerRadius = 15;
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCorners(cornerRadius));
        Glide.with(ctx).load(thumbnail)
                .apply(new RequestOptions().placeholder(drawable))
                .apply(options)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list directly, so changes to that list must be followed by
        // a notify call before the next layout.
        return chatmessageList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView pools holders by
        // type, so a holder is only reused for the same position.
        return position;
    }

    public static String decodeEmoji(String message) {
        String myString;
        try {
            myString = StringEscapeUtils.unescapeJava(message);
        } catch (Exception e) {
            return message;
        }
        return myString;
    }

    /**
     * Looks up each child view once per inflated row, so that binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View vi, rightView, leftView;

        TextView tvReceiverTimme, tvRightContent, tvLeftContent, tvSenderTime;
        TextView left_text, right_name, right_text, center_time;

        CircleImageView profile_image, profile_image1;

        AppCompatImageView left_image, right_image, rightImagePdf, leftImagePdf;

        public ViewHolder(View v) {
            super(v);
            vi = v;
            right_text = vi.findViewById(R.id.right_text);
            tvSenderTime = vi.findViewById(R.id.tv_sender_time);
            left_text = vi.findViewById(R.id.left_text);
            tvReceiverTimme = vi.findViewById(R.id.tv_receiver_time);
            right_name = vi.findViewById(R.id.right_name);
            center_time = vi.findViewById(R.id.center_time);
            profile_image = vi.findViewById(R.id.profile_image);
            profile_image1 = vi.findViewById(R.id.profile_image1);
            right_image = vi.findViewById(R.id.right_image);
            left_image = vi.findViewById(R.id.left_image);
            rightView = vi.findViewById(R.id.right_view);
            leftView = vi.findViewById(R.id.left_view);
            tvLeftContent = vi.findViewById(R.id.tv_receiver_content);
            tvRightContent = vi.findViewById(R.id.tv_sender_content);
            rightImagePdf = vi.findViewById(R.id.right_image_pdf);
            leftImagePdf = vi.findViewById(R.id.left_image_pdf);
        }
    }

    /**
     * Downloads one bitmap on a background thread and puts it into an ImageView, falling back to a
     * placeholder drawable. The view is held only weakly, so a pending download does not keep a
     * discarded row alive.
     */
    class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        Drawable placeholder;

        public ImageDownloaderTask(ImageView imageView, Drawable placeHolderDrawable) {
            imageViewReference = new WeakReference<>(imageView);
            placeholder = placeHolderDrawable;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first URL passed to execute is used.
            return downloadBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task still reaches this method here; its bitmap is dropped so that the
            // placeholder is shown instead.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                // The view may have been garbage-collected while the download ran, and then
                // nothing is drawn.
                if (imageView != null) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageDrawable(placeholder);
                    }
                }
            }
        }

        /**
         * Returns null for a null or empty URL, for any status other than 200, or for any
         * exception, which is logged. It also returns null when BitmapFactory cannot decode the
         * stream. The connection is disconnected in finally, whichever way the method exits.
         */
        private Bitmap downloadBitmap(String url) {
            if (url == null || url.equals("")) {
                return null;
            }
            HttpURLConnection urlConnection = null;
            try {
                URL uri = new URL(url);
                urlConnection = (HttpURLConnection) uri.openConnection();
                int statusCode = urlConnection.getResponseCode();
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    return null;
                }

                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream != null) {
                    return BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                Log.w("ImageDownloader", "Error downloading image from " + url);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }
}
