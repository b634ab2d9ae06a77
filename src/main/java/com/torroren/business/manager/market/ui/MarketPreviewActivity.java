/*
 * Shows a web preview of a marketing item and, from the title bar's right button, sends that item
 * to the server. initData reads up to nine Serializable beans and an int "type" from the launching
 * Intent, labels the right button by type and loads the "url" extra into the WebView. The button
 * calls submitByType, which picks one create or update method by the same type. Each of those
 * methods reads one bean field, returns early if it is null, builds a service through ApiClient,
 * composes ResponseTransformer and subscribes an ApiCallback. Create paths open
 * MarketAddSuccessActivity with the new id and a type tag, and update paths show a toast; every
 * path then finishes, so the type a caller passes must match the key under which it put the bean.
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ActivityCardDetail;
import com.torroren.business.bean.CardManagerWrapper;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.GroupInfo;
import com.torroren.business.bean.ProjectGroupInfo;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RewardSet;
import com.torroren.business.bean.SnipingInfo;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.frame.SimpleActivity;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

import app.bargain.api.BargainApi;
import app.mivavio.CardPackageApi;
import app.activitycard2.ActivityCardService;
import app.redpacket.RedPacketService;
import api.mallgoods.ShopMallGoodsService;
import market.api.MarketApi;
import app.api.groupbuy.GroupActivityApi;
import activity.ActivityApi;
import seckill.SecKillApi;
import reward.RewardSetApi;

/**
 * Keeps the beans received at start in public fields for the whole life of the screen; only
 * initData assigns them in this class, and the submit methods and static getters read them later
 * from callbacks.
 */
public class MarketPreviewActivity extends SimpleActivity {

    @BindView(R.id.market_preview_web)
    public WebView webView;
    /**
     * Shown while a page loads and hidden once the WebChromeClient reports progress 100.
     */
    @BindView(R.id.market_preview_progress_bar)
    public ProgressBar progressBar;

    /**
     * Intent extra keys under which the launching screen puts each Serializable bean; initData
     * reads every key, so a caller only fills the one its type uses and the rest stay null.
     */
    public static final String projectGroupKey = "project_group";
    public static final String bargainKey      = "bargain";
    public static final String groupKey        = "group";
    public static final String snipingKey      = "sniping";
    public static final String goodsKey        = "goods";
    public static final String cardKey         = "card";
    public static final String redPackageKey   = "red_package";
    /**
     * The stored string differs from the constant name; only the string value is matched when the
     * extra is looked up.
     */
    public static final String rewardSetKey    = "reward_tech_set";
    public static final String activityCardKey = "activity_card";

    /**
     * Read by both the project group paths (types 0 and 1) and the cent group paths (types 18 and
     * 19), so either kind of caller must put its bean under projectGroupKey.
     */
    public ProjectGroupInfo projectGroup;
    /**
     * Bargain data has the same class as projectGroup but its own key and field, so a bargain bean
     * never reaches the project group or cent group requests.
     */
    public ProjectGroupInfo bargain;
    public GroupInfo        group;
    public SnipingInfo      sniping;
    public StoreGoodsInfo   goods;
    public ActivityCardDetail activityCard;
    public RewardSet        rewardSet;
    /**
     * Card package data; its type field indexes the event table in createCard and updateCard, so
     * it must lie between 0 and 3.
     */
    public CardManagerWrapper  card;
    /**
     * Shared by the random, item-list and custom red packet flows; which request is made depends
     * only on the type extra, not on the bean.
     */
    public RedPackage       redPackage;

    @Override
    public int getLayoutId() {
        // Layout that holds the WebView and progress bar bound above.
        return R.layout.activity_manager_market_preview;
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null for an absent key, so every bean the caller did not
        // supply stays null; a bean of another class under one of these keys throws
        // ClassCastException at the cast.
        projectGroup = (ProjectGroupInfo) getIntent().getSerializableExtra(projectGroupKey);
        bargain = (ProjectGroupInfo) getIntent().getSerializableExtra(bargainKey);
        group = (GroupInfo) getIntent().getSerializableExtra(groupKey);
        sniping = (SnipingInfo) getIntent().getSerializableExtra(snipingKey);
        goods = (StoreGoodsInfo) getIntent().getSerializableExtra(goodsKey);
        card = (CardManagerWrapper) getIntent().getSerializableExtra(cardKey);
        redPackage = (RedPackage) getIntent().getSerializableExtra(redPackageKey);
        rewardSet = (RewardSet) getIntent().getSerializableExtra(rewardSetKey);
        activityCard = (ActivityCardDetail) getIntent().getSerializableExtra(activityCardKey);

        // Title for the screen; the right-hand title bar button is chosen next from the type
        // extra.
        setTitleText("预览");
        // A missing type reads as 0, which gives the publish label and sends a project group
        // creation when tapped.
        int type = getIntent().getIntExtra("type", 0);
        // Even types in the first group get the 发布 label and a create call, odd types in the last
        // group get 保存 and an update call; for example type 7 shows 保存 and tapping it runs
        // updateSeckill. Type 1000 sets only a label with no click listener, and a value in
        // neither list sets no right text here.
        switch (type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 22:
            case 24:
                // The lambda captures the local type, so the tap later passes the value read at
                // startup to submitByType.
                titleBar.setRightText("发布").setRightClickListener(v -> submitByType(type));
                break;
            case 1000:
                // Label only; this class attaches no listener for it.
                titleBar.setRightText("分销攻略");
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
                titleBar.setRightText("保存").setRightClickListener(v -> submitByType(type));
                break;
        }

        // Runs after the switch, so it overrides whatever label the type chose with empty text.
        boolean isChain = getIntent().getBooleanExtra("is_chain", false);
        if (isChain) {
            titleBar.setRightText("");
        }

        // Without a URL there is nothing to preview: finish and return skip every WebView call
        // below, although the title bar has already been set.
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            finish();
            return;
        }

        webView.loadUrl(url);
        // Progress drives the bar: a report of 30 makes a hidden bar visible and sets it to 30, a
        // report of 100 hides it, and a later load that reports below 100 shows it again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden without updating its value, so the last value set stays
                // until the next load moves it.
                if (newProgress == 100) progressBar.setVisibility(View.GONE);
                else {
                    if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so that scripts in the preview page run.
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page out so its full width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Encoding used when the page itself does not declare one.
        webSettings.setDefaultTextEncodingName("utf-8");
        // SINGLE_COLUMN asks the WebView to reflow content into one column that fits the width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 图片允许加载
        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * Maps a type to one submit method: among the listed cases even values create, odd values
     * update, and 21 saves the reward set. A value with no case falls to default and sends
     * nothing. Each target returns without a message if its bean is null.
     */
    private void submitByType(int type) {
        switch (type) {
            case 0:
                createProjectGroup();
                break;
            case 1:
                updateProjectGroup();
                break;
            case 2:
                createBargain();
                break;
            case 3:
                updateBargain();
                break;
            case 4:
                createItemGroup();
                break;
            case 5:
                updateItemGroup();
                break;
            case 6:
                createSeckill();
                break;
            case 7:
                updateSeckill();
                break;
            case 8:
                createGoods();
                break;
            case 9:
                updateGoods();
                break;
            case 12:
                createRedPacketRandom();
                break;
            case 13:
                updateRedPacketRandom();
                break;
            case 14:
                createRedPacketItems();
                break;
            case 15:
                updateRedPacketItems();
                break;
            case 16:
                createRedPacketCustom();
                break;
            case 17:
                updateRedPacketCustom();
                break;
            case 18:
                createCentGroup();
                break;
            case 19:
                updateCentGroup();
                break;
            case 21:
                saveRewardSet();
                break;
            case 22:
                createCardActivity();
                break;
            case 23:
                updateCardActivity();
                break;
            case 24:
                createCard();
                break;
            case 25:
                updateCard();
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors that the anonymous callbacks use to reach this activity's beans; they read
     * the field when the callback runs, which is still the value initData stored.
     */
    public static ProjectGroupInfo getProjectGroup(MarketPreviewActivity activity) {
        return activity.projectGroup;
    }

    public static ProjectGroupInfo getBargain(MarketPreviewActivity activity) {
        return activity.bargain;
    }

    public static GroupInfo getGroup(MarketPreviewActivity activity) {
        return activity.group;
    }

    public static SnipingInfo getSniping(MarketPreviewActivity activity) {
        return activity.sniping;
    }

    /**
     * Read by createGoods for the shelf type it passes on.
     */
    public static StoreGoodsInfo getGoods(MarketPreviewActivity activity) {
        return activity.goods;
    }

    public static ActivityCardDetail getActivityCard(MarketPreviewActivity activity) {
        return activity.activityCard;
    }

    /**
     * Read by the card package callbacks to index the event table.
     */
    public static CardManagerWrapper getCard(MarketPreviewActivity activity) {
        return activity.card;
    }

    // 创建项目拼团活动
    private void createProjectGroup() {
        // No bean means no request and no feedback; the preview simply stays open.
        if (projectGroup == null) return;
        // A new service object is created on every submit.
        ActivityApi api = ApiClient.createService(ActivityApi.class);
        ProjectGroupInfo m = projectGroup;
        // Arguments are matched to the API method by position, so reordering fields of the same
        // type would still compile but send wrong values. The response goes through
        // ResponseTransformer, then throttleFirst lets the first emission through and drops any
        // others within one second, then the ApiCallback built with this activity handles the
        // result.
        api.addActivity(
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.activityPeopleNum,
                m.originalPrice,
                m.activityPrice,
                m.chiefPrice,
                m.start,
                m.end,
                m.expityDuring,
                m.buyNumLimit,
                m.fictitiousGroupNum,
                m.isFictitiousGroup,
                m.automaticGroupTime,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    // Create paths expect a JsonObject back so they can pull out the new id.
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Posts event 147, as every create and update here does except the reward
                        // set and card package paths.
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        // Starts empty so the success screen still opens when the response carries
                        // no id.
                        String activityId = "";
                        // If data is null, has no activityId member, or holds a value that is not
                        // a primitive, the exception is swallowed and the id stays empty.
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        // Tag sent under the type extra; here it is a string, unlike the int type
                        // this screen reads.
                        intent.putExtra("type", "PROJECT_GROUP");
                        // The scope carries the new id, the tag, the bean's activityName,
                        // activityPrice and projectDuring, then a fixed tail of flags and "RATIO"
                        // values that every scope built in this class shares.
                        DistributionScope scope = new DistributionScope(
                                activityId,
                                "PROJECT_GROUP",
                                getProjectGroup(MarketPreviewActivity.this).activityName,
                                getProjectGroup(MarketPreviewActivity.this).activityPrice,
                                getProjectGroup(MarketPreviewActivity.this).projectDuring,
                                true, "RATIO", "", "", true, "RATIO", "", ""
                        );
                        // DistributionScope is put as a Serializable or Parcelable extra under
                        // "data".
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        // Finishing removes the preview, so the caller is what lies beneath the
                        // success screen.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Only code 5002 goes to the buy-mall prompt dialog with the server
                        // message; every other code gets ApiCallback's default handling.
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    // 编辑项目拼团活动
    private void updateProjectGroup() {
        // Same silent null guard as the create path.
        if (projectGroup == null) return;
        ActivityApi api = ApiClient.createService(ActivityApi.class);
        ProjectGroupInfo m = projectGroup;
        // Same fields as addActivity with activityId first, so the bean must carry the id of the
        // activity being edited.
        api.editActivity(
                m.activityId,
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.activityPeopleNum,
                m.originalPrice,
                m.activityPrice,
                m.chiefPrice,
                m.start,
                m.end,
                m.expityDuring,
                m.buyNumLimit,
                m.fictitiousGroupNum,
                m.isFictitiousGroup,
                m.automaticGroupTime,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    // Edit paths override only onSuccess, so every failure, 5002 included, gets
                    // ApiCallback's default handling.
                    @Override
                    public void onSuccess(Object data) {
                        // Shows a toast instead of opening the success screen, then finishes back
                        // to the caller.
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    // 创建砍价
    private void createBargain() {
        // Guards on the bargain field, not projectGroup, even though both hold the same class.
        if (bargain == null) return;
        BargainApi api = ApiClient.createService(BargainApi.class);
        ProjectGroupInfo m = bargain;
        // Sends the bargain prices firstCutPrice, lowestPrice and lowestpriceCutCount, plus
        // inventory and isVirtual, in place of the group price fields.
        api.addBargain(
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.firstCutPrice,
                m.lowestPrice,
                m.lowestpriceCutCount,
                m.inventory,
                m.buyNumLimit,
                m.start,
                m.end,
                m.expityDuring,
                m.isVirtual,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "BARGAIN");
                        // The price slot of the scope gets lowestPrice rather than an activity
                        // price.
                        DistributionScope scope = new DistributionScope(
                                activityId,
                                "BARGAIN",
                                getBargain(MarketPreviewActivity.this).activityName,
                                getBargain(MarketPreviewActivity.this).lowestPrice,
                                getBargain(MarketPreviewActivity.this).projectDuring,
                                true, "RATIO", "", "", true, "RATIO", "", ""
                        );
                        // Also writes lowestPrice into the scope's own public field after
                        // construction, so it is present on the scope in both places.
                        scope.lowestPrice = getBargain(MarketPreviewActivity.this).lowestPrice;
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    // 编辑砍价
    private void updateBargain() {
        if (bargain == null) return;
        BargainApi api = ApiClient.createService(BargainApi.class);
        ProjectGroupInfo m = bargain;
        // Edit sends activityId first and otherwise the same field order as addBargain.
        api.editBargain(
                m.activityId,
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.firstCutPrice,
                m.lowestPrice,
                m.lowestpriceCutCount,
                m.inventory,
                m.buyNumLimit,
                m.start,
                m.end,
                m.expityDuring,
                m.isVirtual,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Creates an item activity from the group bean; unlike the other activity paths it sends no
     * activity name, start or end.
     */
    private void createItemGroup() {
        if (group == null) return;
        MarketApi api = ApiClient.createService(MarketApi.class);
        GroupInfo m = group;
        // Sends upperShelfType and upperShelfTime, and the shelf type is passed on to the success
        // screen as upType.
        api.addItem(
                m.projectId,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.activityPrice,
                m.expityDuring,
                m.inventory,
                m.buyNumLimit,
                m.upperShelfType,
                m.upperShelfTime,
                m.fictitiousSellNum,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "ITEM");
                        // Passes the bean's upperShelfType as upType; goods creation does the
                        // same.
                        intent.putExtra("upType", getGroup(MarketPreviewActivity.this).upperShelfType);
                        // The name slot gets projectName, since this bean sends no activityName.
                        DistributionScope scope = new DistributionScope(
                                activityId,
                                "ITEM",
                                getGroup(MarketPreviewActivity.this).projectName,
                                getGroup(MarketPreviewActivity.this).activityPrice,
                                getGroup(MarketPreviewActivity.this).projectDuring,
                                true, "RATIO", "", "", true, "RATIO", "", ""
                        );
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edits an existing item activity by activityId with the addItem field order.
     */
    private void updateItemGroup() {
        if (group == null) return;
        MarketApi api = ApiClient.createService(MarketApi.class);
        GroupInfo m = group;
        api.editItem(
                m.activityId,
                m.projectId,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.activityPrice,
                m.expityDuring,
                m.inventory,
                m.buyNumLimit,
                m.upperShelfType,
                m.upperShelfTime,
                m.fictitiousSellNum,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    // 创建秒杀
    private void createSeckill() {
        // Guards on sniping, the bean read from the sniping key.
        if (sniping == null) return;
        SecKillApi api = ApiClient.createService(SecKillApi.class);
        SnipingInfo m = sniping;
        // Sends a flat activityPrice and inventory with start and end times and no group fields.
        api.addSecKill(
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.activityPrice,
                m.inventory,
                m.start,
                m.end,
                m.expityDuring,
                m.buyNumLimit,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "SECKILL");
                        // Built like the project group scope, from the seckill bean's
                        // activityName, activityPrice and projectDuring.
                        DistributionScope scope = new DistributionScope(
                                activityId,
                                "SECKILL",
                                getSniping(MarketPreviewActivity.this).activityName,
                                getSniping(MarketPreviewActivity.this).activityPrice,
                                getSniping(MarketPreviewActivity.this).projectDuring,
                                true, "RATIO", "", "", true, "RATIO", "", ""
                        );
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edit sends activityId ahead of the addSecKill fields and shows the generic toast on success.
     */
    private void updateSeckill() {
        if (sniping == null) return;
        SecKillApi api = ApiClient.createService(SecKillApi.class);
        SnipingInfo m = sniping;
        api.editSecKill(
                m.activityId,
                m.projectId,
                m.activityName,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.useTimeType,
                m.useTimeExplain,
                m.originalPrice,
                m.activityPrice,
                m.inventory,
                m.start,
                m.end,
                m.expityDuring,
                m.buyNumLimit,
                m.isShowTech,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    // 创建商品
    private void createGoods() {
        // Guards on goods, read from the goods key.
        if (goods == null) return;
        ShopMallGoodsService api = ApiClient.createService(ShopMallGoodsService.class);
        StoreGoodsInfo g = goods;
        // Goods carry their own name, categoryId, standard, sku and dispatchingType, and no
        // activity id, start or end.
        api.addGoodsV2(
                g.goodsName,
                g.goodsLogo,
                g.videoUrl,
                g.videoScreenUrl,
                g.categoryId,
                g.originalPrice,
                g.standard,
                g.sku,
                g.goodsPrice,
                g.inventory,
                g.buyNumLimit,
                g.upperShelfType,
                g.upperShelfTime,
                g.dispatchingType,
                g.fictitiousSellNum,
                g.imageText
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String id = "";
                        // The id is read from goodsId, not activityId, but is still put under the
                        // activityId extra key used by the other paths; a missing goodsId leaves
                        // it empty as above.
                        try { id = data.get("goodsId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", id);
                        intent.putExtra("type", "GOODS");
                        // No DistributionScope is sent for goods, only the id, the GOODS tag and
                        // the shelf type.
                        intent.putExtra("upType", getGoods(MarketPreviewActivity.this).upperShelfType);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edits by goodsId with the addGoodsV2 field order.
     */
    private void updateGoods() {
        if (goods == null) return;
        ShopMallGoodsService api = ApiClient.createService(ShopMallGoodsService.class);
        StoreGoodsInfo g = goods;
        api.editGoods(
                g.goodsId,
                g.goodsName,
                g.goodsLogo,
                g.videoUrl,
                g.videoScreenUrl,
                g.categoryId,
                g.originalPrice,
                g.standard,
                g.sku,
                g.goodsPrice,
                g.inventory,
                g.buyNumLimit,
                g.upperShelfType,
                g.upperShelfTime,
                g.dispatchingType,
                g.fictitiousSellNum,
                g.imageText
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Cent group reads the same projectGroup bean as project group but sends it to GroupActivityApi.
     * Its success screen gets no DistributionScope.
     */
    private void createCentGroup() {
        // Returns silently when the caller put its bean under another key than projectGroupKey.
        if (projectGroup == null) return;
        GroupActivityApi api = ApiClient.createService(GroupActivityApi.class);
        ProjectGroupInfo m = projectGroup;
        // This API takes prizeNum, lowestOpenNum and rule, which the project group path does not
        // send, and no activityPrice or chiefPrice.
        api.addActivity(
                m.projectId,
                m.activityName,
                m.prizeNum,
                m.lowestOpenNum,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.originalPrice,
                m.activityPeopleNum,
                m.start,
                m.end,
                m.expityDuring,
                m.fictitiousGroupNum,
                m.isShowTech,
                m.rule,
                m.useTimeType,
                m.useTimeExplain,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        // Tag CENT_GROUP; the intent carries only the id and this tag.
                        intent.putExtra("type", "CENT_GROUP");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edit counterpart of createCentGroup: activityId first, the same fields after it, and the
     * generic toast on success.
     */
    private void updateCentGroup() {
        if (projectGroup == null) return;
        GroupActivityApi api = ApiClient.createService(GroupActivityApi.class);
        ProjectGroupInfo m = projectGroup;
        api.editActivity(
                m.activityId,
                m.projectId,
                m.activityName,
                m.prizeNum,
                m.lowestOpenNum,
                m.activityLogo,
                m.videoUrl,
                m.videoScreenUrl,
                m.originalPrice,
                m.activityPeopleNum,
                m.start,
                m.end,
                m.expityDuring,
                m.fictitiousGroupNum,
                m.isShowTech,
                m.rule,
                m.useTimeType,
                m.useTimeExplain,
                m.imageText,
                m.details,
                m.notes
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Creates a card activity; the tag sent to the success screen depends on saleWay.
     */
    private void createCardActivity() {
        if (activityCard == null) return;
        ActivityCardService api = ApiClient.createService(ActivityCardService.class);
        ActivityCardDetail m = activityCard;
        // Sends the card list and present, showWay and saleWay, the ranking fields topNum and
        // topPresent, and the card style fields.
        api.addActivity(
                m.activityName,
                m.cards,
                m.present,
                m.activityDescription,
                m.showWay,
                m.saleWay,
                m.originalPrice,
                m.activityPrice,
                m.activityPeopleNum,
                m.inventory,
                m.buyNumLimit,
                m.start,
                m.end,
                m.isFictitiousGroup,
                m.automaticGroupTime,
                m.isShowTech,
                m.topNum,
                m.topPresent,
                m.cardStyleType,
                m.cardBgColor,
                m.cardBgUrl
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        // 0 拼团 1 秒杀
                        String type = getActivityCard(MarketPreviewActivity.this).saleWay == 0 ? "CARD_GROUP" : "CARD_SECKILL";
                        intent.putExtra("type", type);
                        // saleWay 0 gives CARD_GROUP while 1, or any other non-zero value, gives
                        // CARD_SECKILL; that same string goes in both the type extra and the
                        // scope, whose duration slot is an empty string.
                        DistributionScope scope = new DistributionScope(
                                activityId,
                                type,
                                getActivityCard(MarketPreviewActivity.this).activityName,
                                getActivityCard(MarketPreviewActivity.this).activityPrice,
                                "",
                                true, "RATIO", "", "", true, "RATIO", "", ""
                        );
                        intent.putExtra("data", scope);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edit uses updateActivity, not editActivity, with activityId first and the addActivity field
     * order after it.
     */
    private void updateCardActivity() {
        if (activityCard == null) return;
        ActivityCardService api = ApiClient.createService(ActivityCardService.class);
        ActivityCardDetail m = activityCard;
        api.updateActivity(
                m.activityId,
                m.activityName,
                m.cards,
                m.present,
                m.activityDescription,
                m.showWay,
                m.saleWay,
                m.originalPrice,
                m.activityPrice,
                m.activityPeopleNum,
                m.inventory,
                m.buyNumLimit,
                m.start,
                m.end,
                m.isFictitiousGroup,
                m.automaticGroupTime,
                m.isShowTech,
                m.topNum,
                m.topPresent,
                m.cardStyleType,
                m.cardBgColor,
                m.cardBgUrl
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Saves a new card package; there is no success screen and no toast, the screen just posts an
     * event and finishes.
     */
    private void createCard() {
        if (card == null) return;
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        CardManagerWrapper c = card;
        // Starts with cardType; the update call sends packageId in that position and no cardType.
        api.saveCardPackage(
                c.cardType,
                c.packageName,
                c.packagePrice,
                c.givingWay,
                c.totalGivingAmt,
                c.firstGivingAmt,
                c.totalGivingNum,
                c.perGivingWay,
                c.perGivingAmt,
                c.givingList,
                c.isDiscount,
                c.cardDiscount,
                c.timesLimitRule,
                c.projectList,
                c.discountList,
                c.isUseLimit,
                c.useLimitTimes,
                c.isPermanentEffective,
                c.effectiveDays,
                c.presentList,
                c.packageDescription,
                c.showWay,
                c.useRange,
                c.commissionAmt,
                c.bgStyle
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    // No onFailure override, so every failure gets ApiCallback's default handling.
                    @Override
                    public void onSuccess(Object data) {
                        // Indexed by the wrapper's type, so type 0 posts 4 and type 2 posts 7; a
                        // type outside 0 to 3 throws ArrayIndexOutOfBoundsException in the success
                        // callback, after the server has already saved.
                        ResourceUtils.postEvent(new int[]{4, 102, 7, 103}[getCard(MarketPreviewActivity.this).type]); // the lists of charge, times, discount, term packages
                        finish();
                    }
                });
    }

    /**
     * Updates by packageId with the same fields as saveCardPackage apart from cardType.
     */
    private void updateCard() {
        if (card == null) return;
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        CardManagerWrapper c = card;
        api.updateCardPackage(
                c.packageId,
                c.packageName,
                c.packagePrice,
                c.givingWay,
                c.totalGivingAmt,
                c.firstGivingAmt,
                c.totalGivingNum,
                c.perGivingWay,
                c.perGivingAmt,
                c.givingList,
                c.isDiscount,
                c.cardDiscount,
                c.timesLimitRule,
                c.projectList,
                c.discountList,
                c.isUseLimit,
                c.useLimitTimes,
                c.isPermanentEffective,
                c.effectiveDays,
                c.presentList,
                c.packageDescription,
                c.showWay,
                c.useRange,
                c.commissionAmt,
                c.bgStyle
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // Same event table and same index rule as createCard.
                        ResourceUtils.postEvent(new int[]{4, 102, 7, 103}[getCard(MarketPreviewActivity.this).type]); // the lists of charge, times, discount, term packages
                        finish();
                    }
                });
    }

    /**
     * Saves reward settings; this one call serves type 21, with no separate create or update path.
     */
    private void saveRewardSet() {
        if (rewardSet == null) return;
        RewardSetApi api = ApiClient.createService(RewardSetApi.class);
        RewardSet s = rewardSet;
        // Sends the open flag, the model, the default reward, the random and custom range bounds
        // and the reward wording.
        api.saveRewardSet(
                s.isOpen,
                s.rewardModel,
                s.defaultReward,
                s.minRandomReward,
                s.maxRandomReward,
                s.isCustomReward,
                s.minCustomReward,
                s.maxCustomReward,
                s.rewardWord
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        // Posts event 21, not the 147 used by the activity paths.
                        ResourceUtils.postEvent(21);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Handles 5002 like the create paths, although this is a save.
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Creates a random-amount red packet from minAmt and maxAmt.
     */
    private void createRedPacketRandom() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        // The first argument is the literal 1 rather than a bean field.
        api.addRandomRedPacket(
                1,
                p.minAmt,
                p.maxAmt,
                p.expityDuring,
                p.startDate,
                p.endDate
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "REDPACKET");
                        // upType is fixed at 0 for random and item red packets; the custom path
                        // puts none.
                        intent.putExtra("upType", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    /**
     * Edits by activityId, again with the literal 1 after it.
     */
    private void updateRedPacketRandom() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        api.editRandomRedPacket(
                p.activityId,
                1,
                p.minAmt,
                p.maxAmt,
                p.expityDuring,
                p.startDate,
                p.endDate
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Creates a red packet built from an item list, with flags for the events that send it.
     */
    private void createRedPacketItems() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        // The first argument is the literal 0; items holds the list, and the four is...Send flags
        // are sent as stored.
        api.addDetailRedPacket(
                0,
                p.items,
                p.expityDuring,
                p.startDate,
                p.endDate,
                p.activityDescription,
                p.isCommentSend,
                p.isTechSend,
                p.isFirstOpenSend,
                p.isBuyActivitySend
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "REDPACKET");
                        intent.putExtra("upType", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    private void updateRedPacketItems() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        // Edits by activityId, followed by the literal 0 and the addDetailRedPacket fields.
        api.editDetailRedPacket(
                p.activityId,
                0,
                p.items,
                p.expityDuring,
                p.startDate,
                p.endDate,
                p.activityDescription,
                p.isCommentSend,
                p.isTechSend,
                p.isFirstOpenSend,
                p.isBuyActivitySend
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Custom red packet: its type comes from the bean's redPacketType, with amount, people count,
     * floatingRatio, use condition and inventory.
     */
    private void createRedPacketCustom() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        api.addRedPacketActivity(
                p.redPacketType,
                p.redPacketAmt,
                p.activityPeopleNum,
                p.floatingRatio,
                p.useCondition,
                p.conditionAmt,
                p.startDate,
                p.endDate,
                p.expityDuring,
                p.inventory,
                p.activityDescription,
                p.isVirtual,
                p.isShowTech
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(MarketPreviewActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try { activityId = data.get("activityId").getAsString(); } catch (Exception ignored) { }
                        intent.putExtra("activityId", activityId);
                        // Same REDPACKET tag as the other red packet paths, but with no upType
                        // extra.
                        intent.putExtra("type", "REDPACKET");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (code == 5002) showErrorTip(MarketPreviewActivity.this, message);
                        else super.onFailure(code, message);
                    }
                });
    }

    private void updateRedPacketCustom() {
        if (redPackage == null) return;
        RedPacketService api = ApiClient.createService(RedPacketService.class);
        RedPackage p = redPackage;
        // Edit sends activityId, then the literal 2 in the type position, then the remaining
        // custom fields in the add order.
        api.editRedPacketActivity(
                p.activityId,
                2,
                p.redPacketAmt,
                p.activityPeopleNum,
                p.floatingRatio,
                p.useCondition,
                p.conditionAmt,
                p.startDate,
                p.endDate,
                p.expityDuring,
                p.inventory,
                p.activityDescription,
                p.isVirtual,
                p.isShowTech
        ).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Routes a failure message to showToast3 on the given activity; every 5002 branch in this
     * class calls it.
     */
    public static void showErrorTip(MarketPreviewActivity activity, String tip) {
        activity.showToast3(tip);
    }

    /**
     * Shows the tip through DialogLauncher's buy-mall prompt dialog rather than as a toast.
     */
    private void showToast3(String tip) {
        DialogLauncher.showBuyMallPrompt(this, tip);
    }
}
