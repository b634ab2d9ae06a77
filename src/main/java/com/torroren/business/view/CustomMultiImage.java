/*
 * Shows a three-column grid of image thumbnails that the user can add to, open in a gallery and
 * reorder with a long-press drag. imageList is the model shared with MultiImageAdapter, and an
 * empty string at its end acts as the add slot. setImages must run before any other method,
 * because it creates the adapter, wires clicks and drag, and sets maxCount. addImage,
 * addUploadedImage and clearImages then change imageList in place and refresh the adapter. Tapping
 * the add slot notifies ImageAddListener and opens the pick-photo dialog; the caller must pass
 * picked results back through addImage or addUploadedImage.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.GalaryActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.RecyclerLongPressListener;
import app.util.DialogLauncher;
import app.util.FormatUtils;

import projectgroup.MultiImageAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description: 多张图片
 */
public class CustomMultiImage extends AutoLinearLayout {

    public Context context;
    /**
     * This is the list the adapter displays; a trailing empty string is the add slot, not an
     * image.
     */
    public ArrayList<String> imageList;
    public RecyclerView recyclerView;
    public MultiImageAdapter adapter;
    /**
     * Kept so that a repeated setImages can remove the previous listener before adding a new one.
     */
    private RecyclerLongPressListener longPressListener;
    // 最多展示的图片张数
    public int maxCount;
    
    public ImageAddListener listener;
    
    public interface ImageAddListener {
        void onImageAdd(int mode);
    }

    public CustomMultiImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_multi_image, this, true);
        TextView labelView = (TextView) findViewById(R.id.custom_multi_image_label);
        TextView pointView = (TextView) findViewById(R.id.custom_multi_image_point);
        TextView tipView = (TextView) findViewById(R.id.custom_multi_image_tip);
        recyclerView = (RecyclerView) findViewById(R.id.custom_multi_image_host);

        // Index 0 is the label, index 1 the required-mark flag (shown by default) and index 2 the
        // tip; an empty label or tip keeps the layout's own text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMultiImage);
        if (typedArray == null) {
            return;
        }

        String title = FormatUtils.nullToEmpty(typedArray.getString(0));
        if (!"".equals(title)) {
            labelView.setText(title);
        }

        pointView.setVisibility(typedArray.getBoolean(1, true) ? VISIBLE : GONE);

        String tip = FormatUtils.nullToEmpty(typedArray.getString(2));
        if (!"".equals(tip)) {
            tipView.setText(tip);
        }

        typedArray.recycle();
    }

    /**
     * Leaves only the add slot, which isEmpty then reports as empty; setImages must run first,
     * since imageList and adapter start out null.
     */
    public void clearImages() {
        imageList.clear();
        imageList.add("");
        adapter.notifyDataSetChanged();
    }

    /**
     * The caller's list is used as is, so later edits here also change that list. A null list
     * becomes a lone add slot. Otherwise the slot is appended only in mode 0 and only when there
     * is room: with maxCount 9, 3 images give 4 entries and 9 images get no slot.
     */
    public void setImages(ArrayList<String> imageList, int mode, int maxCount, int type) {
        if (imageList == null) {
            this.imageList = new ArrayList<>();
            this.imageList.add("");
        } else {
            this.imageList = imageList;
            // 末尾添加空白占位项
            if (mode == 0 && this.imageList.size() < maxCount) {
                this.imageList.add("");
            }
        }

        adapter = new MultiImageAdapter(this.imageList, mode);
        adapter.setItemClickListener((view, viewHolder, position) -> {
            // Only an empty last entry counts as the add slot; a tap on any other entry opens
            // GalaryActivity with the list and the tapped position.
            if (position == CustomMultiImage.this.imageList.size() - 1 &&
                    "".equals(CustomMultiImage.this.imageList.get(position))) {
                if(listener != null){
                    listener.onImageAdd(type);
                }
                // The context is cast to Activity, so this view must live in an Activity.
                DialogLauncher.showPickPhotoDialog((Activity) context);
            } else {
                Intent intent = new Intent(context, GalaryActivity.class);
                intent.putExtra("data", this.imageList);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Removes the listener left by a previous setImages so that a long press is not handled
        // twice.
        if (longPressListener != null) {
            recyclerView.removeOnItemTouchListener(longPressListener);
        }
        longPressListener = new RecyclerLongPressListener(recyclerView) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getLayoutPosition();
                // Only real images start a drag, and only in mode 0; long presses on the add slot
                // or in other modes are ignored.
                if (!"".equals(CustomMultiImage.this.imageList.get(position)) && mode == 0) {
                    dragHelper.startDrag(viewHolder);
                }
            }
        };
        recyclerView.addOnItemTouchListener(longPressListener);
        dragHelper.attachToRecyclerView(recyclerView);

        this.maxCount = maxCount;
    }

    /**
     * 单纯去添加图片
     */
    public void addImage(String path) {
        // Inserts at the front; if the list then exceeds maxCount, the entry at index maxCount is
        // dropped. With maxCount 3, adding x to [a, b, ""] gives [x, a, b], and the add slot is
        // lost.
        imageList.add(0, path);
        if (imageList.size() > maxCount) {
            imageList.remove(maxCount);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 判断图片列表是否为空
     */
    public boolean isEmpty() {
        return imageList.size() == 1 && "".equals(imageList.get(0));
    }

    public void setImages(ArrayList<String> imageList, int mode, int maxCount) {
        setImages(imageList, mode, maxCount, 0);
    }

    public String getImagesString() {
        return FormatUtils.toJsonStringArray(imageList);
    }

    /**
     * 添加上传成功的图片
     */
    public void addUploadedImage(String url) {
        // A fixed base address is put in front of the uploaded name before it is stored.
        url = "https://pic.example/" + url;
        // Inserts before the last entry so the add slot stays at the end, which requires a
        // non-empty list. With maxCount 3, [a, ""] becomes [a, u, ""], while [a, b, ""] becomes
        // [a, b, u] because the slot at index 3 is removed.
        imageList.add(imageList.size() - 1, url);
        if (imageList.size() > maxCount) {
            imageList.remove(maxCount);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Field initialisers run before the constructor body, so this helper exists before setImages
     * attaches it; its callback reads imageList and adapter only while a drag is in progress.
     */
    public ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // 拖拽由长按监听手动开始
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four directions are allowed because items sit in a grid; the swipe flags are 0,
            // so items cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = fromHolder.getAdapterPosition();
            int targetPosition = targetHolder.getAdapterPosition();
            int listSize = imageList.size();
            // 最后一项为空白占位项, 不参与拖拽
            if (targetPosition == listSize - 1 &&
                    "".equals(imageList.get(listSize - 1))) {
                // Returning false tells ItemTouchHelper that no move happened, so the list and the
                // adapter stay as they are for this target.
                return false;
            }

            // Adjacent swaps shift the items in between: moving from 0 to 2 swaps (0,1) and then
            // (1,2), so the dragged item lands at 2 and the others move left by one.
            if (fromPosition > targetPosition) {
                for (int i = fromPosition; i > targetPosition; i--) {
                    Collections.swap(imageList, i, i - 1);
                }
            } else {
                for (int i = fromPosition; i < targetPosition; i++) {
                    Collections.swap(imageList, i, i + 1);
                }
            }

            adapter.notifyItemMoved(fromPosition, targetPosition);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // A full refresh after the drop makes every holder rebind at its new position.
            adapter.notifyDataSetChanged();
        }
    });
    
    public void setListener(ImageAddListener listener){
        this.listener = listener;
    }
}
