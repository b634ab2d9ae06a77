/*
 * Binds one review row of a list: avatar, name, anonymous tag, star score, date, text, up to three
 * album thumbnails with a play icon and total counter, a hide/unhide toggle and the shop's reply.
 * bindData fills every view from the inherited item and sets views in both branches of each
 * choice, so nothing from an earlier binding carries over. The hide and reply buttons open dialogs
 * or call EvaluateService through ApiClient. On success each call only posts event 11 and leaves
 * the item and the views unchanged, so the row changes only when bindData runs again.
 */
package com.torroren.business.manager.evaluate.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Evaluate;
import com.torroren.business.bean.EvaluateReply;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.evaluate.EvaluateService;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

public class EvaluateListHolder extends BaseViewHolder<Evaluate> {

    @BindView(R.id.item_shop_evaluate_space)
    public View space;
    @BindView(R.id.item_shop_evaluate_head)
    public ImageView ivHead;
    @BindView(R.id.item_shop_evaluate_name)
    public TextView tvName;
    @BindView(R.id.item_shop_evaluate_anonymous)
    public TextView tvAnonymous;
    @BindView(R.id.item_shop_evaluate_time)
    public TextView tvTime;
    @BindView(R.id.item_shop_evaluate_score)
    public RatingBar rbScore;
    @BindView(R.id.item_shop_evaluate_pic_hide)
    public ImageView ivHide;
    @BindView(R.id.item_shop_evaluate_content)
    public TextView tvContent;
    @BindView(R.id.item_shop_evaluate_pic_host)
    public AutoLinearLayout llPicHost;
    @BindView(R.id.item_shop_evaluate_pic1)
    public ImageView ivPic1;
    @BindView(R.id.item_shop_evaluate_pic2)
    public ImageView ivPic2;
    @BindView(R.id.item_shop_evaluate_pic3)
    public ImageView ivPic3;
    @BindView(R.id.item_shop_evaluate_pic_play)
    public ImageView ivPlay;
    @BindView(R.id.item_shop_evaluate_pic_total)
    public TextView tvPicTotal;
    @BindView(R.id.item_shop_evaluate_hide)
    public TextView tvHide;
    @BindView(R.id.item_shop_evaluate_reply)
    public TextView tvReply;
    @BindView(R.id.item_shop_evaluate_response_host)
    public AutoLinearLayout llResponseHost;
    @BindView(R.id.item_shop_evaluate_response)
    public TextView tvResponse;
    @BindView(R.id.item_shop_evaluate_response_time)
    public TextView tvResponseTime;

    /**
     * Taken from the item view once in the constructor. The click handlers cast it to Activity, so
     * the row must be inflated with an Activity context or a click throws ClassCastException.
     */
    public Context context;

    public EvaluateListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(final List<Evaluate> items, final int pos, BaseAdapter2<Evaluate> adapter) {
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.avatar), ivHead);
        tvName.setText(FormatUtils.nullToEmpty(item.userName));
        tvAnonymous.setVisibility(item.isAnonymous ? View.VISIBLE : View.GONE);
        // A score that parseFloatOrZero cannot read shows as zero stars.
        rbScore.setRating(FormatUtils.parseFloatOrZero(item.score));
        tvTime.setText(FormatUtils.formatDate(item.createTime));
        // 评价内容
        String content = FormatUtils.nullToEmpty(item.content);
        // A null content becomes "" first, so both null and empty text remove the text view from
        // the layout.
        tvContent.setVisibility("".equals(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        // 评价相册
        if (item.imageList != null) {
            // An empty string marks a slot with nothing to show; the loading steps below test for
            // "" instead of null.
            String pic1 = "", pic2 = "", pic3 = "";
            String video = FormatUtils.nullToEmpty(item.videoScreenUrl);
            int pictures = item.imageList.size();
            // A video thumbnail takes the first slot and counts as one extra picture, moving the
            // images one slot to the right. For example, a video plus 2 images gives pictures = 3:
            // pic1 is the video, pic2 is image 0 and pic3 is image 1.
            if (!"".equals(video)) {  // 有视频
                pictures++;
                pic1 = video;  // 第一张为视频略缩图
                ivPlay.setVisibility(View.VISIBLE);
                if (pictures > 1) pic2 = item.imageList.get(0);
                if (pictures > 2) pic3 = item.imageList.get(1);
            } else {  // 无视频
                ivPlay.setVisibility(View.GONE);
                // Without a video, the first three images fill the slots in order. An empty list
                // leaves pictures at 0, so all three slots stay "".
                if (pictures > 0) pic1 = item.imageList.get(0);
                if (pictures > 1) pic2 = item.imageList.get(1);
                if (pictures > 2) pic3 = item.imageList.get(2);
            }
            // 加载图片
            if (!"".equals(pic1)) {
                // A filled slot is shown and loaded with placeholder 0. An empty slot is made
                // INVISIBLE rather than GONE, so it keeps its width and the filled thumbnails stay
                // in their places.
                ivPic1.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(pic1, ivPic1, 0);
            } else
                ivPic1.setVisibility(View.INVISIBLE);
            if (!"".equals(pic2)) {
                ivPic2.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(pic2, ivPic2, 0);
            } else
                ivPic2.setVisibility(View.INVISIBLE);
            if (!"".equals(pic3)) {
                ivPic3.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithPlaceholder(pic3, ivPic3, 0);
            } else
                ivPic3.setVisibility(View.INVISIBLE);
            // 显示相册
            llPicHost.setVisibility(pictures > 0 ? View.VISIBLE : View.GONE);
            // The counter appears only when there are more items than the three slots. A video
            // plus 3 images gives pictures = 4, so the counter reads "共4张" while only the video
            // and the first two images are shown.
            if (pictures > 3) {
                tvPicTotal.setVisibility(View.VISIBLE);
                tvPicTotal.setText("共" + pictures + "张");
            } else
                tvPicTotal.setVisibility(View.GONE);
        } else {
            // With no image list, the album row, play icon and counter are all hidden, whether or
            // not a video thumbnail URL is set.
            ivPlay.setVisibility(View.GONE);
            tvPicTotal.setVisibility(View.GONE);
            llPicHost.setVisibility(View.GONE);
        }
        // 隐藏
        if (item.isShow) {
            // A shown review offers the hide action and has no hidden marker. A hidden review
            // shows the marker icon and offers the unhide action.
            tvHide.setText("隐藏");
            ivHide.setVisibility(View.GONE);
        } else {
            ivHide.setVisibility(View.VISIBLE);
            tvHide.setText("取消隐藏");
        }
        // The message is picked when the button is clicked, from item.isShow at that moment.
        // toggleHide is passed to the confirm dialog as its action.
        tvHide.setOnClickListener(view -> {
            String message = item.isShow ? "隐藏后除该用户外其他用户将无法看到该评价，但打分仍然有效。" : "确定取消隐藏？";
            DialogLauncher.showConfirmDialog((Activity) context, message, this::toggleHide);
        });
        // 回应
        if (item.replyList != null && item.replyList.size() > 0) {
            // Only the first reply in the list is displayed. With a reply, the button turns into a
            // delete action with outlined styling; without one, it is a green button that opens
            // the reply editor.
            llResponseHost.setVisibility(View.VISIBLE);
            EvaluateReply reply = item.replyList.get(0);
            tvReply.setText("删除回应");
            tvReply.setTextColor(ResourceUtils.getColor(R.color.two_level));
            tvReply.setBackgroundResource(R.drawable.shape_round_three_line);
            // Deleting sends the reply's own commentId. The reply editor below is given the
            // review's commentId instead.
            tvReply.setOnClickListener(view -> deleteReply(reply.commentId));
            tvResponse.setText(FormatUtils.nullToEmpty(reply.content));
            tvResponseTime.setText(FormatUtils.formatDate(reply.createTime));
        } else {
            llResponseHost.setVisibility(View.GONE);
            tvReply.setText("回应");
            tvReply.setTextColor(ResourceUtils.getColor(R.color.white));
            tvReply.setBackgroundResource(R.drawable.shape_round_green);
            tvReply.setOnClickListener(view -> DialogLauncher.showEditEvaluateDialog((Activity) context, item.commentId));
        }
        // The top spacer is shown only on the first row.
        space.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
    }

    // 删除回复
    private void deleteReply(String commentId) {
        // Calls the delete endpoint, unwraps the result through ResponseTransformer and uses
        // throttleFirst so that only the first emission within one second is passed on.
        ApiClient.createService(EvaluateService.class)
                .deleteReply(commentId)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success this only posts event 11. The reply stays in item.replyList
                        // and the row is not redrawn here.
                        ResourceUtils.postEvent(11);
                    }
                });
    }

    // 隐藏/取消隐藏评价
    private void toggleHide() {
        // Sends the opposite of the current isShow, so a shown review is set hidden and a hidden
        // one set shown. item.isShow is not changed locally, and event 11 is the only effect of
        // success.
        ApiClient.createService(EvaluateService.class)
                .updateShow(item.commentId, !item.isShow)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(11);
                    }
                });
    }
}
