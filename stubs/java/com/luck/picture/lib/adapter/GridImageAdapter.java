// Stand-in for PictureSelector 1.x (not served here): a grid of square media tiles, each with a
// delete mark, and an "add" tile at the end while fewer than selectMax items are shown. The add
// tile reports type 0 and a delete mark type 1 with its position to onAddPicClickListener; the
// caller changes the list. Local images and videos show a thumbnail, a video a play mark.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {

        /** type 0: the add tile was tapped; type 1: the item at position is to be deleted. */
        void onAddPicClick(int type, int position);

    }

    public interface OnItemClickListener {

        void onItemClick(int position, View v);

    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /** The adapter shows this list itself, so later changes to it show after a notify call. */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float dp = context.getResources().getDisplayMetrics().density;
        FrameLayout tile = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setTextSize(28);
        mark.setGravity(Gravity.CENTER);
        tile.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextSize(16);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        delete.setGravity(Gravity.CENTER);
        int size = (int) (22 * dp);
        tile.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new ViewHolder(tile, image, mark, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position == list.size()) {
            holder.image.setImageDrawable(null);
            holder.itemView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            holder.mark.setText("+");
            holder.mark.setTextColor(Color.GRAY);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        boolean video = media.getType() == LocalMedia.TYPE_VIDEO;
        holder.itemView.setBackgroundColor(Color.DKGRAY);
        holder.image.setImageBitmap(thumbnail(media.getPath(), video));
        holder.mark.setText(video ? "▶" : "");
        holder.mark.setTextColor(Color.WHITE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && addPicClickListener != null) {
                    addPicClickListener.onAddPicClick(1, at);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(at, v);
                }
            }
        });
    }

    /** A small bitmap of a local file, or null for a URL or an unreadable file. */
    private static Bitmap thumbnail(String path, boolean video) {
        if (path == null || path.contains("://")) {
            return null;
        }
        if (video) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / 300);
        return decodeFile(path, options);
    }

    /** BitmapFactory.decodeFile through a stream this class opens and closes itself. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView mark;
        final TextView delete;

        ViewHolder(View itemView, ImageView image, TextView mark, TextView delete) {
            super(itemView);
            this.image = image;
            this.mark = mark;
            this.delete = delete;
        }

    }

}
