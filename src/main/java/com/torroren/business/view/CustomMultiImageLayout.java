/*
 * Shows a three-column grid of images that can be opened, added to and reordered by drag, plus
 * separate add and delete icons whose taps go to AddListener and DeleteListener. setImages must be
 * called first: it stores the list and maxCount, builds the MultiImageAdapter, and wires item
 * clicks, long-press drag and both icons, so neither icon reacts before that call. setImages never
 * adds the empty add slot itself. An empty last entry must already be in the caller's list for the
 * add tap and the drag guard to treat it as the slot. addImage and addUploadedImage change the
 * list in place and refresh the adapter.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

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
 * Description: 公共图片列表, 包含新增&拖拽&删除操作
 */
public class CustomMultiImageLayout extends AutoLinearLayout {

    public Context context;
    /**
     * This is the same list object the caller passed to setImages, and the adapter reads it too;
     * an empty last entry is the add slot.
     */
    public ArrayList<String> imageList;
    public RecyclerView recyclerView;
    public MultiImageAdapter adapter;
    // 最多展示的图片张数
    public int maxCount;
    public ImageView addView;
    public ImageView deleteView;

    public PicAddListener picAddListener;
    public DeleteListener deleteListener;
    public AddListener addListener;
    /**
     * Held so that the next setImages can remove it before registering a new one.
     */
    private RecyclerView.OnItemTouchListener longPressListener;

    public CustomMultiImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_multi_image_layout, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.multi_image_list);
        deleteView = (ImageView) findViewById(R.id.multi_image_del);
        addView = (ImageView) findViewById(R.id.multi_image_add);
    }

    /**
     * Resets the list to a lone add slot; setImages must have run, since imageList and adapter
     * start out null.
     */
    public void clearImages() {
        imageList.clear();
        imageList.add("");
        adapter.notifyDataSetChanged();
    }

    public void setImages(ArrayList<String> imageList, int mode, int maxCount) {
        // maxCount is stored first, so the caps in addImage and addUploadedImage use the new value
        // from this call on.
        this.maxCount = maxCount;
        this.imageList = imageList;
        adapter = new MultiImageAdapter(this.imageList, mode);
        adapter.setItemClickListener((view, viewHolder, position) -> {
            // Only an empty last entry counts as the add slot; a tap on any other entry opens
            // GalaryActivity with the list and the tapped position.
            if (position == CustomMultiImageLayout.this.imageList.size() - 1 &&
                    "".equals(CustomMultiImageLayout.this.imageList.get(position))) {
                if (picAddListener != null) {
                    picAddListener.onPicAdd();
                }
                // The context is cast to Activity, so this view must be inflated from an Activity.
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
        // Drops the long-press listener from an earlier setImages so that a single press does not
        // start two drags.
        if (longPressListener != null) {
            recyclerView.removeOnItemTouchListener(longPressListener);
        }
        longPressListener = new RecyclerLongPressListener(recyclerView) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getLayoutPosition();
                // Dragging starts only for real images in mode 0; the add slot never moves on its
                // own.
                if (!"".equals(CustomMultiImageLayout.this.imageList.get(position)) && mode == 0) {
                    dragHelper.startDrag(viewHolder);
                }
            }
        };
        recyclerView.addOnItemTouchListener(longPressListener);
        dragHelper.attachToRecyclerView(recyclerView);

        // The icon handlers read the listener fields at tap time, so setDeleteListener and
        // setAddListener take effect whether they are called before or after setImages.
        deleteView.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        });

        addView.setOnClickListener(view -> {
            if (addListener != null) {
                addListener.onAdd();
            }
        });
    }

    /**
     * 添加图片
     */
    public void addImage(String path) {
        // Inserts at the front; if the list exceeds maxCount, the entry at index maxCount is
        // dropped. With maxCount 3, adding x to [a, b, ""] gives [x, a, b].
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
        // True only for a single empty entry; a list with no entries at all gives false.
        return imageList.size() == 1 && "".equals(imageList.get(0));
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
        // Inserts just before the last entry so the add slot stays last, which requires a
        // non-empty list. With maxCount 3, [a, b, ""] grows to four entries and then loses index
        // 3, giving [a, b, u].
        imageList.add(imageList.size() - 1, url);
        if (imageList.size() > maxCount) {
            imageList.remove(maxCount);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Created by a field initialiser, before the constructor body runs; its callback uses
     * imageList and adapter only during a drag, after setImages has set them.
     */
    public ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // 拖拽由长按监听手动开始
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            // All four directions suit the grid layout, and the swipe flags are 0, so swiping
            // never removes an item.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder fromHolder,
                              @NonNull RecyclerView.ViewHolder targetHolder) {
            int fromPosition = fromHolder.getAdapterPosition();
            int targetPosition = targetHolder.getAdapterPosition();
            int listSize = imageList.size();
            // 最后一项为空白占位项, 不参与拖拽
            if (targetPosition == listSize - 1 &&
                    "".equals(imageList.get(listSize - 1))) {
                // Returning false leaves the list and the adapter untouched for a move onto the
                // add slot.
                return false;
            }

            // Adjacent swaps move the dragged item and shift the ones in between: moving from 3 to
            // 1 swaps (3,2) and then (2,1), so the items at 1 and 2 move right by one.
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
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // A full refresh after the drop makes every holder rebind at its final position.
            adapter.notifyDataSetChanged();
        }
    });

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setPicAddListener(PicAddListener picAddListener) {
        this.picAddListener = picAddListener;
    }

    public interface PicAddListener {
        void onPicAdd();
    }

    public interface AddListener {
        void onAdd();
    }

    public interface DeleteListener {
        void onDelete();
    }
}
