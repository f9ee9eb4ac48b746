/*
 * Shows a list of selected image URLs for a question post. The value "add_photo" marks a cell that
 * displays an add icon instead of an image. onBindViewHolder loads each URL, or the add icon, with
 * Glide, and shows a delete icon on real images when showDeleteIcon is set. An image tap reports
 * its position to the optional PostImageListener, and a tap on the add cell reports an add
 * request. Deleting removes the entry from the shared list in place, then restores or drops the
 * add cell before redrawing.
 */
package com.elberio.iblock.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RoundImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagesForPostOneQuestionAdapter extends RecyclerView.Adapter<ImagesForPostOneQuestionAdapter.ViewHolder> {
    private Context context;
    private PostImageListener listener;
    /**
     * Shared with the caller and changed in place by delete taps. getItemCount treats a null list
     * as zero items.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Read only while binding. setShowDeleteIcon does not notify, so visible cells keep their icon
     * state until they are next bound.
     */
    private boolean showDeleteIcon;

    public ImagesForPostOneQuestionAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setListener(PostImageListener listener) {
        this.listener = listener;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot set to false. The parent's layout params
        // apply, and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_images_for_post_one_question, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String url = images.get(position);
        // "add_photo" marks the trailing entry that lets the user add another image
        if (!TextUtils.equals(url, "add_photo")) {
            Glide.with(context).load(url).into(holder.img_photo);
        } else {
            Glide.with(context).load(Integer.valueOf(R.drawable.icon_add_img)).into(holder.img_photo);
        }

        // The add cell never shows a delete icon, even when showDeleteIcon is true.
        holder.img_delete.setVisibility(showDeleteIcon && !TextUtils.equals(url, "add_photo") ? View.VISIBLE : View.GONE);

        // Captures the url and position as they were at bind time.
        holder.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!TextUtils.equals(url, "add_photo")) {
                        listener.onPhotoClick(position);
                    } else {
                        listener.onAddPhotoClick();
                    }
                }
            }
        });

        // This replaces the debouncing listener set in the binding class, so taps on img_delete
        // run this code and not the holder's onClick.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example traces. Deleting position 0 of ["a","add_photo"] leaves ["add_photo"],
                // whose size is 1, so the list is cleared. Deleting position 0 of ["a","b"] leaves
                // ["b"], and "add_photo" is appended because the last entry is not the add cell.
                images.remove(position);
                // Restore the add entry, or drop it when no image is left
                if (!images.isEmpty() && !TextUtils.equals(images.get(images.size() - 1), "add_photo")) {
                    images.add("add_photo");
                } else if (images.size() == 1) {
                    images.clear();
                }
                // Redraws the whole list because later cells shift down by one and must be bound
                // again with their new positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setImages accepts, counts as zero items.
        return images != null ? images.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_photo)
        RoundImageView img_photo;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Empty. The delete behaviour lives in the listener that onBindViewHolder installs.
         */
        @OnClick(R.id.img_delete)
        void onClick() {
        }
    }

    /**
     * onPhotoClick receives the position of the tapped image, and onAddPhotoClick fires for the
     * add cell.
     */
    public interface PostImageListener {
        void onPhotoClick(int position);
        void onAddPhotoClick();
    }

}
