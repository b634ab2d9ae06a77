/*
 * Lets the user choose tags for one of three purposes, picked by the intent's type extra, up to a
 * fixed maximum. The tags already chosen arrive in the intent and the presenter loads the server's
 * tag list. The screen then keeps two containers in step with two lists: llMemberHost holds one
 * deletable view per selected tag followed by one trailing add button, and llCommonHost holds one
 * view per unselected server tag in the same order as commonTags. For the diagnosis type the right
 * title button saves to the server; for the other two types it returns the list to the caller.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Tag;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.vipmember.VipMemberApi;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.request.member.TagListPresenterImpl;

import app.util.ApiClient;
import app.util.DialogLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 保健标签
 */
public class TagActivity extends LoadActivity<TagListPresenterImpl, DataList<Tag>> {

    @BindView(R.id.health_label_member_host)
    public TagsLayout llMemberHost;
    @BindView(R.id.health_label_common_host)
    public TagsLayout llCommonHost;
    @BindView(R.id.health_label_host)
    public AutoLinearLayout llHost;

    // 用于区别请求接口
    // 0 诊断信息，1 功效，2 擅长
    public static final int TYPE_DIAGNOSIS = 0;
    public static final int TYPE_EFFECT = 1;
    public static final int TYPE_SKILL = 2;
    // 标签集合KEY
    public static final String TAGS_KEY = "tags";

    /**
     * Limit on selectedTags: 9 for diagnosis and 6 for effect and skill. Both the common-tag click
     * and the add button check it before adding anything.
     */
    public int maxCount; // 可添加或使用的最多标签个数

    /**
     * Used only while the common list is first built, to keep tags that were already selected on
     * entry out of it.
     */
    public Map<String, Boolean> initialTags; // 初始标签集合
    /**
     * Used as a set of every server tag name. A deleted tag returns to the common list only if it
     * is in here, so a deleted tag the server did not return is gone from both rows.
     */
    public Map<String, Boolean> serverTags; // 服务器返回标签集合
    public int type; // 传入类型
    public ArrayList<String> selectedTags; // 已选标签集合
    /**
     * Mirrors the child order of llCommonHost, so an index in this list is also the index of that
     * tag's view. Every add or remove on one is paired with the same change on the other.
     */
    public ArrayList<String> commonTags; // 公共列表剩余标签集合

    @Override
    public void initData() {
        super.initData();
        // Any value other than 1 or 2, including a missing extra, gets the diagnosis title, the
        // save label and a limit of 9.
        switch (getIntent().getIntExtra("type", 0)) {
            case TYPE_EFFECT:
                initTitleBar("功效").setRightText("确定");
                maxCount = 6;
                break;
            case TYPE_SKILL:
                initTitleBar("擅长").setRightText("确定");
                maxCount = 6;
                break;
            default:
                initTitleBar("诊断信息").setRightText("保存");
                maxCount = 9;
                break;
        }
        initialTags = new HashMap<>();
        serverTags = new HashMap<>();
        // The caller's list is used and changed in place, and for effect and skill it is the list
        // sent back. A missing extra gives an empty list.
        selectedTags = (ArrayList<String>) getIntent().getSerializableExtra(TAGS_KEY);
        if (selectedTags == null) selectedTags = new ArrayList<>();
        commonTags = new ArrayList<>();
        for (String tag : selectedTags) {
            initialTags.put(tag, true);
        }
    }

    @Override
    public TagListPresenterImpl createPresenter() {
        type = getIntent().getIntExtra("type", 0);
        return new TagListPresenterImpl(type);
    }

    @Override
    public void onDataLoaded(DataList<Tag> result) {
        // 显示已选的标签
        if (selectedTags != null) {
            // Selected tags are added before the add button, so the button sits at index
            // selectedTags.size(), which is where the click handlers later remove it from.
            for (String tag : selectedTags) {
                addMemberTag(tag);
            }
        }

        // 添加按钮
        addAddButton();

        // 添加服务器返回的公共标签列表
        if (result != null && result.dataList != null) {
            for (Tag tag : result.dataList) {
                serverTags.put(tag.signName, true);
                // A server tag already selected on entry is not offered again. Example: selected
                // [A] and server [A, B] give a member row of A plus the add button, and a common
                // row of B.
                if (!initialTags.containsKey(tag.signName)) {
                    addCommonTag(tag.signName);
                    commonTags.add(tag.signName);
                }
            }
        }

        updateHostVisibility();

        // 返回保存
        titleBar.setRightClickListener((View view) -> {
            // type is set in createPresenter. Diagnosis submits and waits for the server; effect
            // and skill return at once with RESULT_OK and selectedTags under TAGS_KEY.
            switch (type) {
                case TYPE_DIAGNOSIS:
                    submitTags();
                    break;
                case TYPE_EFFECT:
                case TYPE_SKILL:
                    Intent intent = new Intent();
                    intent.putExtra(TAGS_KEY, selectedTags);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        });
    }

    /**
     * 服务中的标签的点击事件
     */
    public class MemberTagClickListener implements View.OnClickListener {

        public ViewGroup parent;
        public View tagView;
        public String tag;

        public MemberTagClickListener(ViewGroup parent, View tagView, String tag) {
            this.parent = parent;
            this.tagView = tagView;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // The add button stays last after a delete because it came after every tag view, so
            // the index rule still holds.
            parent.removeView(tagView);
            selectedTags.remove(tag);
            if (serverTags.containsKey(tag)) {
                addCommonTag(tag);
                commonTags.add(tag);
                updateHostVisibility();
            }
        }
    }

    /**
     * 公共标签的点击事件
     */
    public class CommonTagClickListener implements View.OnClickListener {

        public ViewGroup parent;
        public View tagView;
        public String tag;

        public CommonTagClickListener(ViewGroup parent, View tagView, String tag) {
            this.parent = parent;
            this.tagView = tagView;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // At the limit nothing moves between the two rows.
            if (selectedTags != null && selectedTags.size() >= maxCount) {
                showToast("最多只能添加" + maxCount + "个标签");
                return;
            }
            parent.removeView(tagView);
            commonTags.remove(tag);
            // The order matters: selectedTags.size() must still be the old count to reach the add
            // button, then the tag view and a new button are appended, and only then does the list
            // grow. Example: with 2 tags the button is child 2; afterwards the children are tag,
            // tag, new tag, button, and the count is 3.
            llMemberHost.removeViewAt(selectedTags.size());
            addMemberTag(tag);
            addAddButton();
            selectedTags.add(tag);
            updateHostVisibility();
        }
    }

    /**
     * 添加标签至服务中
     */
    private void addMemberTag(String tag) {
        View tagView = View.inflate(this, R.layout.item_tech_skill_del, null);
        TextView tvContent = (TextView) tagView.findViewById(R.id.item_tech_skill_content);
        tvContent.setText(tag);
        ImageView del = (ImageView) tagView.findViewById(R.id.item_tech_skill_del);
        del.setOnClickListener(new MemberTagClickListener(llMemberHost, tagView, tag));
        llMemberHost.addView(tagView);
    }

    /**
     * 添加标签至公共列表中
     */
    private void addCommonTag(String tag) {
        View tagView = View.inflate(this, R.layout.item_tech_skill_big, null);
        TextView tvContent = (TextView) tagView.findViewById(R.id.item_tech_skill_content);
        tvContent.setText("+  " + tag);
        tvContent.setOnClickListener(new CommonTagClickListener(llCommonHost, tagView, tag));
        llCommonHost.addView(tagView);
    }

    /**
     * 最后添加加号按钮
     */
    private void addAddButton() {
        // Makes a new add button on every call. Callers remove the old one first, so exactly one
        // button stays at the end of llMemberHost.
        View view = View.inflate(this, R.layout.item_tech_skill_add_big, null);
        view.setOnClickListener((View v) -> {
            // 判断数量是否大于最大值
            if (selectedTags != null && selectedTags.size() >= maxCount) {
                showToast("最多只能添加" + maxCount + "个标签");
                return;
            }
            // 点击加号后弹出对话框选择标签
            DialogLauncher.showTagDialog(
                    this,
                    "标签",
                    selectedTags,
                    (String content) -> {
                        // 并将选择的标签添加至"已使用列表中"
                        llMemberHost.removeViewAt(selectedTags.size());
                        // As with a common-tag click, the old button at the old count is removed
                        // first, then the tag view, the list entry and a new button are added.
                        addMemberTag(content);
                        selectedTags.add(content);
                        addAddButton();
                        // 同时将"服务"中此标签去掉
                        int index = commonTags.indexOf(content);
                        // A chosen tag that is not in commonTags leaves llCommonHost unchanged.
                        // Otherwise the shared index removes the list entry and its view together.
                        if (index == -1) return;
                        commonTags.remove(index);
                        llCommonHost.removeViewAt(index);
                        updateHostVisibility();
                    }
            );
        });
        llMemberHost.addView(view);
    }

    /**
     * 是否显示"服务"列表
     */
    private void updateHostVisibility() {
        // The whole common section is hidden once no unselected server tags remain.
        if (commonTags.size() > 0) llHost.setVisibility(View.VISIBLE);
        else llHost.setVisibility(View.GONE);
    }

    /**
     * 提交标签
     */
    private void submitTags() {
        // Sends selectedTags as one comma-joined string for the member in the member_id extra.
        // throttleFirst passes only the first emission in any one-second window. On success the
        // screen returns RESULT_OK with an empty intent.
        String memberId = getIntent().getStringExtra("member_id");
        ApiClient.createService(VipMemberApi.class)
                .saveHealthSign(memberId, joinSelectedTags())
                .compose(new ResponseTransformer()).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {

                    @Override
                    public void onSuccess(Object result) {
                        // 保存成功后返回
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
    }

    /**
     * 将已选标签拼成字符串提交至后台
     */
    private String joinSelectedTags() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : selectedTags) {
            stringBuilder.append(tag).append(",");
        }
        // Removes the trailing comma: [A, B] builds "A,B," and returns "A,B". An empty list
        // returns an empty string.
        if (stringBuilder.length() > 1) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_health_label;
    }

}
