/*
 * Shows one customer evaluation and lets the merchant hide or unhide it, reply to it, or delete
 * the reply. createPresenter reads the evaluation id from the intent and builds the presenter, and
 * the loaded EvaluateDetail arrives in onDataLoaded, which rebuilds every section of the page. The
 * hide and delete actions call EvaluateService and post event type 11 on success. The activity is
 * registered with EventBus from bindViews until onDestroy, and onEventMainThread reloads the data
 * when type 11 arrives, so the page refreshes after each change it makes.
 */
package com.torroren.business.manager.evaluate.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.activity.GalaryActivity;
import com.torroren.business.bean.Evaluate;
import com.torroren.business.bean.EvaluateActivity;
import com.torroren.business.bean.EvaluateDetail;
import com.torroren.business.bean.EvaluateProject;
import com.torroren.business.bean.EvaluateReply;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import evaluate.adapter.EvaluatePicAdapter;
import evaluate.adapter.EvaluateProjectAdapter;
import evaluate.adapter.EvaluateTechAdapter;

import app.api.evaluate.EvaluateService;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import app.evaluate.EvaluateDetailPager;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

public class EvaluateDetailActivity extends LoadActivity<EvaluateDetailPager, EvaluateDetail>{
    @BindView(R.id.evaluate_detail_head)
    public ImageView ivHead;
    @BindView(R.id.evaluate_detail_name)
    public TextView tvName;
    @BindView(R.id.evaluate_detail_anonymous)
    public TextView tvAnonymous;
    @BindView(R.id.evaluate_detail_time)
    public TextView tvTime;
    @BindView(R.id.evaluate_detail_score)
    public RatingBar rbScore;
    @BindView(R.id.evaluate_detail_pic_hide)
    public ImageView ivHide;
    @BindView(R.id.evaluate_detail_content)
    public TextView tvContent;
    @BindView(R.id.evaluate_detail_pics)
    public RecyclerView rvPics;
    @BindView(R.id.evaluate_detail_project_title)
    public TextView tvProjectTitle;
    @BindView(R.id.evaluate_detail_project)
    public RecyclerView rvProjects;
    @BindView(R.id.evaluate_detail_tech_title)
    public TextView tvTechTitle;
    @BindView(R.id.evaluate_detail_techs)
    public RecyclerView rvTechs;
    @BindView(R.id.evaluate_detail_response)
    public TextView tvResponse;
    @BindView(R.id.evaluate_detail_response_time)
    public TextView tvResponseTime;
    @BindView(R.id.evaluate_detail_response_host)
    public AutoLinearLayout llResponseHost;
    @BindView(R.id.evaluate_detail_hide)
    public TextView tvHide;
    @BindView(R.id.evaluate_detail_reply)
    public TextView tvReply;
    @BindView(R.id.evaluate_detail_line)
    public View line;

    /**
     * Set in createPresenter before any data loads; it is later sent with the hide request and
     * passed to the reply dialog.
     */
    public String evaluateId;

    @Override
    public void onDataLoaded(EvaluateDetail data) {
        Evaluate evaluate = data.info;
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(evaluate.avatar), ivHead);
        tvName.setText(FormatUtils.nullToEmpty(evaluate.userName));
        tvAnonymous.setVisibility(evaluate.isAnonymous ? View.VISIBLE : View.GONE);
        // The score arrives as a string and is turned into a float for the rating bar.
        rbScore.setRating(FormatUtils.parseFloatOrZero(evaluate.score));
        tvTime.setText(FormatUtils.formatDate(evaluate.createTime));
        String content = FormatUtils.nullToEmpty(evaluate.content);
        // When the content is empty the text view is removed rather than left as a blank line.
        tvContent.setVisibility("".equals(content) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        // Pictures are set up only when the server sent an image list; they show in a three-column
        // grid.
        if (evaluate.imageList != null) {
            String videoScreen = FormatUtils.nullToEmpty(evaluate.videoScreenUrl);
            boolean hasVideo = false;
            // When a video cover exists, the adapter gets the cover prepended while this copy
            // keeps only the photos, so gallery positions still line up. Example: photos [a, b]
            // with cover c give the adapter [c, a, b] and this list [a, b], so tapping item 2
            // opens the gallery at position 1, which is b.
            final ArrayList<String> list = new ArrayList<>();
            if (!"".equals(videoScreen)) {
                hasVideo = true;
                list.addAll(evaluate.imageList);
                evaluate.imageList.add(0, videoScreen);
            }
            BaseAdapter2 adapter = new EvaluatePicAdapter(evaluate.imageList, hasVideo);
            // An effectively final copy is needed because the click lambda cannot capture the
            // reassigned hasVideo.
            boolean finalHasVideo = hasVideo;
            adapter.setItemClickListener((baseAdapter, view, i) -> {
                Intent intent = new Intent(this, GalaryActivity.class);
                if (finalHasVideo) {
                    if (i == 0) {
                        Uri uri = Uri.parse(FormatUtils.nullToEmpty(evaluate.videoUrl));
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setDataAndType(uri, "video/*");
                        startActivity(intent1);
                    } else {
                        intent.putExtra("data", list);
                        intent.putExtra("position", i - 1);
                        startActivity(intent);
                    }
                } else {
                    intent.putExtra("data", evaluate.imageList);
                    intent.putExtra("position", i);
                    startActivity(intent);
                }
            });
            rvPics.setAdapter(adapter);
            rvPics.setLayoutManager(new GridLayoutManager(this, 3));
        }

        // A shown evaluation offers "hide" and drops the hidden marker icon; a hidden one offers
        // "unhide" and shows the marker.
        if (evaluate.isShow) {
            tvHide.setText("隐藏");
            ivHide.setVisibility(View.GONE);
        } else {
            tvHide.setText("取消隐藏");
            ivHide.setVisibility(View.VISIBLE);
        }
        // The dialog text is chosen when the button is clicked, and confirming sends the opposite
        // of the current isShow value.
        tvHide.setOnClickListener(view -> {
            DialogLauncher.showConfirmDialog(
                    this,
                    evaluate.isShow ?
                            "隐藏后除该用户外其他用户将无法看到该评价，但打分仍然有效。" :
                            "确定取消隐藏？",
                    () -> {
                        setEvaluateShow(!evaluate.isShow);
            });
        });

        ArrayList<EvaluateProject> projectList ;
        // The order type picks the project list. RESERVE and LINE_LOWER_PAY use the server's list,
        // and DISCOUNT_PAY gets an empty list, which hides the section. Any other type, empty
        // included, gets one project built from the activity. When the activity is null, that
        // project keeps empty fields but is still shown.
        switch (FormatUtils.nullToEmpty(evaluate.orderType)) {
            case "RESERVE":
            case "LINE_LOWER_PAY":
                projectList = evaluate.projectList;
                break;
            case "DISCOUNT_PAY":
                projectList = new ArrayList<>();
                break;
            default:
                projectList = new ArrayList<>();
                EvaluateProject project = new EvaluateProject();
                EvaluateActivity activity = evaluate.activity;
                if (activity != null) {
                    project.projectLogo = activity.activityLogo;
                    project.projectName = activity.activityName;
                    project.projectPrice = activity.activityPrice;
                }
                projectList.add(project);
        }
        // A null or empty list hides both the title and the list.
        if (projectList != null && projectList.size() > 0) {
            tvProjectTitle.setVisibility(View.VISIBLE);
            rvProjects.setVisibility(View.VISIBLE);
            rvProjects.setHasFixedSize(true);
            // Nested scrolling is turned off so these lists move with the outer page instead of
            // scrolling on their own.
            rvProjects.setNestedScrollingEnabled(false);
            EvaluateProjectAdapter adapter = new EvaluateProjectAdapter(projectList);
            rvProjects.setAdapter(adapter);
            rvProjects.setLayoutManager(new LinearLayoutManager(this));
        } else {
            tvProjectTitle.setVisibility(View.GONE);
            rvProjects.setVisibility(View.GONE);
        }

        if (evaluate.techList != null && evaluate.techList.size() > 0) {
            tvTechTitle.setVisibility(View.VISIBLE);
            // The title is a fixed prefix followed by the tech title read from preferences.
            tvTechTitle.setText("服务" + PrefsUtil.getTechTitle());
            rvTechs.setVisibility(View.VISIBLE);
            rvTechs.setHasFixedSize(true);
            rvTechs.setNestedScrollingEnabled(false);
            EvaluateTechAdapter adapter = new EvaluateTechAdapter(evaluate.techList);
            rvTechs.setAdapter(adapter);
            rvTechs.setLayoutManager(new LinearLayoutManager(this));
        } else {
            tvTechTitle.setVisibility(View.GONE);
            rvTechs.setVisibility(View.GONE);
        }

        // Only the first reply is shown. The button becomes "delete reply" with light styling and
        // targets that reply's commentId.
        if (evaluate.replyList != null && evaluate.replyList.size() > 0) {
            //回应已存在
            llResponseHost.setVisibility(View.VISIBLE);
            EvaluateReply reply = evaluate.replyList.get(0);
            tvResponse.setText(FormatUtils.nullToEmpty(reply.content));
            tvResponseTime.setText(FormatUtils.formatDate(reply.createTime));
            tvReply.setText("删除回应");
            tvReply.setTextColor(ResourceUtils.getColor(R.color.two_level));
            tvReply.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            tvReply.setOnClickListener(view -> {
                deleteReply(reply.commentId);
            });
            line.setVisibility(View.VISIBLE);
        } else {
            //无回应
            llResponseHost.setVisibility(View.GONE);
            tvReply.setText("回应");
            tvReply.setTextColor(ResourceUtils.getColor(R.color.white));
            tvReply.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            tvReply.setOnClickListener(view -> {
                DialogLauncher.showEditEvaluateDialog(this, evaluateId);
            });
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public EvaluateDetailPager createPresenter() {
        // The id comes from the "evaluate_id" extra and is stored before the presenter is created,
        // so later requests share it.
        evaluateId = getIntent().getStringExtra("evaluate_id");
        return new EvaluateDetailPager(evaluateId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_evaluate_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("评价详情");
    }

    @Override
    public void bindViews() {
        // Registering here lets onEventMainThread receive the refresh events posted after the hide
        // and delete requests.
        super.bindViews();
        // Paired with the unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Sends the desired isShow value for this evaluation. throttleFirst passes only the first
     * emission in each one-second window, and on success event 11 is posted, which makes this
     * activity reload.
     */
    private void setEvaluateShow(boolean isHide) {
        ApiClient.createService(EvaluateService.class)
                .updateShow(evaluateId, isHide)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                ResourceUtils.postEvent(11);
            }
        });
    }

    /**
     * Works the same way as setEvaluateShow but deletes the reply by its commentId, then posts
     * event 11 so the page redraws without the reply.
     */
    private void deleteReply(String evaluate_id) {
        ApiClient.createService(EvaluateService.class)
                .deleteReply(evaluate_id)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(11);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Message2. Type 11 reloads the detail
     * with loadData(false), and every other type is ignored.
     */
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 11:
                loadData(false);
                break;
            default:
                break;
        }
    }
}
