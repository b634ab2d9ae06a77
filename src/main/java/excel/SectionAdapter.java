/*
 * Base adapter for a sectioned table whose flat positions run in four blocks: headerCount header
 * cells, then leftCount left cells, then contentCount cells reported as titles, then every
 * remaining position as content. Each ItemViewHolder records its position at bind time. On click
 * it maps that position to a block and a block-relative index, and the notify helpers convert back
 * the other way. The counts are plain fields, and setting them triggers no refresh.
 */
package excel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;  // 头部
    public static final int TYPE_CONTENT = 1; // 内容
    public static final int TYPE_LEFT = 2;    // 左侧
    public static final int TYPE_TITLE = 3;

    public int leftCount = 0;    // 左侧 行数
    public int headerCount = 0;
    public int contentCount = 0;

    public int getHeaderCount(){
        return headerCount;
    }

    public int getLeftCount(){
        return leftCount;
    }

    public int getContentCount(){
        return contentCount;
    }

    public SectionAdapter setContentCount(int contentCount) {
        this.contentCount = contentCount;
        return this;
    }

    public void setHeaderCount(int headerCount){
        this.headerCount = headerCount;
    }

    public SectionAdapter setLeftCount(int leftCount) {
        this.leftCount = leftCount;
        return this;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stores the bound flat position so that onClick can map it later; holders of other types
        // are left untouched.
        if (holder instanceof ItemViewHolder) ((ItemViewHolder) holder).position = position;
    }


    /**
     * A non-static inner class, so that onClick reads the adapter's current counts and listener at
     * click time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View view;
        public int position;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // onItemClick fires first with the flat position, then exactly one region callback
            // fires. For example, with 3 headers, leftCount 5 and contentCount 4: position 6 gives
            // onLeftClick(3), 9 gives onTitleClick(1), and 14 gives onContentClick(2).
            if (listener!=null){
                listener.onItemClick(position);
                // 按区域依次分发：头部、左侧、标题、内容
                if (position<getHeaderCount()) {
                    listener.onHeaderClick(position);
                } else if (position<getLeftCount()+getHeaderCount()){
                    listener.onLeftClick(position-getHeaderCount());
                } else if (position<getLeftCount()+getContentCount()+getHeaderCount()){
                    listener.onTitleClick(position-getLeftCount()-getHeaderCount());
                } else {
                    listener.onContentClick(position-getLeftCount()-getContentCount()-getHeaderCount());
                }
            }
        }
    }

    public void notifyLeftItemChanged(int position){
        notifyItemChanged(position+headerCount);
    }

    public void notifyContentItemChanged(int position){
        // This is the inverse of the content mapping in onClick: with the counts above, content
        // index 2 refreshes flat position 14.
        notifyItemChanged(position+leftCount+contentCount+headerCount);
    }

    public void notifyHeaderItemChanged(int position){
        notifyItemChanged(position);
    }

    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(int position);
        void onHeaderClick(int position);
        void onLeftClick(int position);
        void onTitleClick(int position);
        void onContentClick(int position);
    }
}
