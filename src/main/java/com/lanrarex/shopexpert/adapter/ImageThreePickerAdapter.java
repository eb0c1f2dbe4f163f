/*
 * Shows picked images in a RecyclerView, plus a trailing add button while fewer than maxImgCount
 * images are chosen. setImages copies the caller's list and appends a blank ImageItem to stand for
 * that button, recording this in isAdded. bind and getImages both rely on that flag to treat the
 * last slot differently. Clicks go from each holder to the registered listener with either the
 * image position or IMAGE_ITEM_ADD.
 */
package com.lanrarex.shopexpert.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lanrarex.shopexpert.R;
import com.lanrarex.shopexpert.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageThreePickerAdapter extends RecyclerView.Adapter<ImageThreePickerAdapter.SelectedPicViewHolder> {
    /**
     * Value passed to the listener when the add button is clicked; real positions are 0 or more,
     * so -1 cannot be mistaken for one.
     */
    private int IMAGE_ITEM_ADD = -1;
    private OnRecyclerViewItemClickListener listener;
    private List<ImageItem> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private int maxImgCount;    //允许选择图片最大数
    private boolean isAdded;    //判断是否包含最后一项“添加按钮项”

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public ImageThreePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    /**
     * 设置图片数据
     */
    public void setImages(List<ImageItem> data) {
        // Copied so that appending the placeholder never changes the caller's list. Example: with
        // maxImgCount 3 and two images, 2 < 3, so a blank item is appended, giving three rows and
        // isAdded true; with three images no placeholder is added.
        mData = new ArrayList<>(data);

        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }

        notifyDataSetChanged();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            // The add button is recognised by its position rather than by its item, since the
            // placeholder is just a default ImageItem.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.drawable.img_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                // Paths containing "http" are loaded through GlideLoader; anything else goes to
                // the image picker's loader, which needs mContext to be an Activity, or the cast
                // fails.
                if (item.path.contains("http")) {
                    GlideLoader.displayImage(mContext, item.path, iv_img);
                } else {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are ignored.
            if (listener != null) {
                listener.onItemClick(view, clickPosition);
            }
        }
    }

    /**
     * 获取已选择的图片
     */
    public List<ImageItem> getImages() {
        //由于图片未选满时，最后一张显示添加图片，因此这个方法返回真正已选择的图片，不包括这张添加图片
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        else return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.list_three_item_image, parent, false);
        SelectedPicViewHolder holder = new SelectedPicViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Counts the placeholder too, so while isAdded is true this is one more than the number of
        // chosen images.
        return mData.size();
    }

}
