/*
 * Shows a live preview of a card and lets the user choose its background. Text views are filled
 * either from a CardManager according to cardType or from group-buy values. A three-option
 * selector picks the background mode: 0 uses the type's default color, 1 a color from a
 * five-column palette, 2 an uploaded image. Listeners and methods share currentColor, pickedColor,
 * defaultColor, imageUrl and hasImage, and getStyleParams sends the mode with currentColor and
 * imageUrl. Call setCardType before bindCardManager and before any mode is picked.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import card.ColorSectionAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardManager;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.ColorItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;

public class CardStyleLayout extends AutoLinearLayout {

    /**
     * Used to build the palette's GridLayoutManager.
     */
    public Context context;

    // 卡名称
    public CustomTextView nameText;
    // 开卡文字
    public TextView openText;
    // 有效期文字
    public TextView periodText;
    // 标识文字
    public TextView labelText;
    // 金额文字
    public TextView priceText;
    // 信息文字
    public TextView infoText;
    // 描述文字
    public TextView descText;
    // 使用限制
    public TextView limitText;
    // 店铺名称
    public TextView shopText;

    // 背景
    public CardBackgroundLayout backgroundLayout;
    /**
     * Replaces backgroundLayout in mode 2; whenever one of the two is shown, the other is hidden.
     */
    public ImageView backgroundImage;
    // 显示方式
    public CustomThreeRadioLayout typeSelector;
    // 分割线
    public View lineView;
    // 颜色示例
    public RecyclerView colorList;
    /**
     * Holds the palette and is made visible only by mode 1.
     */
    public AutoLinearLayout colorHost;
    // 图片选择
    public CustomImageLayout imageLayout;

    /**
     * Its ColorItem list holds the palette's selection state.
     */
    public ColorSectionAdapter colorAdapter;

    // 卡类型 -- 0充值 1次卡 2折扣 3期限
    public int cardType = 0;

    // 当前颜色
    public String currentColor = "94A3C9";
    // 默认颜色
    public String defaultColor = "94A3C9";
    // 选中的颜色
    public String pickedColor = "F45757";
    // 图片地址
    public String imageUrl = "";

    // 是否设置了图片
    public boolean hasImage = false;
    // 是否禁止更改背景
    public boolean selectionLocked = false;

    public CardStyleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.card_style_layout, this, true);

        openText = view.findViewById(R.id.card_style_open);
        nameText = view.findViewById(R.id.card_style_name);
        periodText = view.findViewById(R.id.card_style_period);
        labelText = view.findViewById(R.id.card_style_label);
        priceText = view.findViewById(R.id.card_style_price);
        infoText = view.findViewById(R.id.card_style_info);
        descText = view.findViewById(R.id.card_style_desc);
        limitText = view.findViewById(R.id.card_style_limit);
        shopText = view.findViewById(R.id.card_style_shop);

        // The shop name is read once from stored preferences at construction.
        shopText.setText(PrefsUtil.getString("shop_name"));

        backgroundLayout = view.findViewById(R.id.card_style_bg);
        backgroundImage = view.findViewById(R.id.card_style_bg_img);
        typeSelector = view.findViewById(R.id.card_style_bg_type);
        lineView = view.findViewById(R.id.card_style_line);
        colorList = view.findViewById(R.id.card_style_colors);
        colorHost = view.findViewById(R.id.card_style_color_host);
        imageLayout = view.findViewById(R.id.card_style_image);

        // Deleting the image in the picker clears imageUrl and brings the color background back.
        imageLayout.setDeleteListener(this::resetImage);

        initListeners();
    }

    private void initListeners() {
        // A palette color starts selected only if it equals the initial pickedColor.
        String[] coloArr = getResources().getStringArray(R.array.card_color);
        ArrayList<ColorItem> items = new ArrayList<>();
        for (String value : coloArr)
            items.add(new ColorItem(value, pickedColor.equals(value)));
        colorAdapter = new ColorSectionAdapter(items);
        colorList.setAdapter(colorAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        colorList.setLayoutManager(manager);
        // Clearing every item before marking the tapped one keeps exactly one selection. The pick
        // becomes currentColor at once, so getStyleParams sends it. Taps are ignored after
        // lockSelection.
        colorAdapter.setItemClickListener((adapter, view, position) -> {
            if (selectionLocked) return;
            for (ColorItem item : colorAdapter.getItems())
                item.isSelected = false;
            ColorItem item = colorAdapter.getItem(position);
            item.isSelected = true;
            colorAdapter.notifyDataSetChanged();
            pickedColor = item.color;
            currentColor = pickedColor;
            backgroundLayout.setColorHex(currentColor);
        });
        // Cases 0 and 1 also set currentColor. Case 2 clears it once an image is set, and without
        // an image the colored background stays visible.
        typeSelector.setOnSelectListener(type -> {
            // Mode 0 restores defaultColor but keeps pickedColor, so returning to mode 1 shows the
            // earlier pick again.
            switch (type) {
                case 0:
                    colorHost.setVisibility(GONE);
                    imageLayout.setVisibility(GONE);
                    backgroundLayout.setColorHex(defaultColor);
                    backgroundLayout.setVisibility(VISIBLE);
                    backgroundImage.setVisibility(GONE);
                    lineView.setVisibility(GONE);
                    currentColor = defaultColor;
                    break;
                case 1:
                    colorHost.setVisibility(VISIBLE);
                    imageLayout.setVisibility(GONE);
                    backgroundLayout.setColorHex(pickedColor);
                    backgroundLayout.setVisibility(VISIBLE);
                    backgroundImage.setVisibility(GONE);
                    lineView.setVisibility(VISIBLE);
                    currentColor = pickedColor;
                    break;
                case 2:
                    colorHost.setVisibility(GONE);
                    imageLayout.setVisibility(VISIBLE);
                    lineView.setVisibility(VISIBLE);
                    if (hasImage) {
                        backgroundLayout.setVisibility(GONE);
                        backgroundImage.setVisibility(VISIBLE);
                        currentColor = "";
                    }
                    break;
            }
        });
    }

    public void setCardType(int type) {
        this.cardType = type;
        // The type is also the index into CardBackgroundLayout's arrays, so only 0 to 4 are valid.
        // defaultColor and currentColor are reset to that entry.
        backgroundLayout.showWaveAndColor(cardType);
        defaultColor = backgroundLayout.getColorHex(cardType);
        currentColor = defaultColor;
    }

    public String getStyleParams() {
        // Example: mode 2 after setImageUrl sends an empty currentColor with the image URL, while
        // after a palette tap the tapped hex is sent.
        int type = typeSelector.getSelectedIndex();
        return FormatUtils.cardStyleJson(type, currentColor, imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Blocks palette taps through selectionLocked and tells the selector and the image picker to
     * stop accepting input.
     */
    public void lockSelection() {
        selectionLocked = true;
        typeSelector.disableClicks();
        imageLayout.disableEditing();
    }

    /**
     * Sets hasImage to false, so choosing mode 2 again leaves the color background showing until a
     * new image is set.
     */
    public void resetImage() {
        imageUrl = "";
        hasImage = false;
        backgroundImage.setVisibility(GONE);
        backgroundLayout.setVisibility(VISIBLE);
    }

    public int getTypeSelected() {
        return typeSelector.getSelectedIndex();
    }

    public void bindCardManager(CardManager manager) {
        if (manager == null) return;
        // showWay 0 hides the open-card text; any other value shows it.
        openText.setVisibility(manager.showWay == 0 ? GONE : VISIBLE);
        nameText.setFormattedText(manager.packageName);
        periodText.setText(FormatUtils.validityText(manager.isPermanentEffective, manager.effectiveDays));
        priceText.setText(FormatUtils.trimTrailingZero(manager.packagePrice));
        // Branches on the cardType set by setCardType, not on a field of the manager.
        switch (cardType) {
            case 0:
                labelText.setText("充 ￥");
                // Unparsable amounts count as zero. The text is rebuilt from the double, so "20"
                // becomes "20.0" before trimTrailingZero.
                double giving = FormatUtils.parseDoubleOrZero(manager.totalGivingAmt);
                String givingAmount = FormatUtils.trimTrailingZero("" + giving);
                // 折扣卡
                if (manager.isDiscount) {
                    double discount = FormatUtils.parseDoubleOrZero(manager.cardDiscount);
                    if (discount > 0) infoText.setText(FormatUtils.trimTrailingZero(manager.cardDiscount) + "折卡");
                    else infoText.setText("");
                    descText.setVisibility(giving > 0 ? VISIBLE : GONE);
                    descText.setText("送￥" + givingAmount);
                }
                // 余额卡
                else {
                    if (giving > 0) {
                        double payment = FormatUtils.parseDoubleOrZero(manager.packagePrice);
                        infoText.setText("送￥" + givingAmount);
                        // Gives the equivalent discount on a ten-point scale. Paying 100 and
                        // receiving 25 gives 10 * 100 / 125 = 8.0, which is formatted to one
                        // decimal and then passed through trimTrailingZero.
                        double discount = 10.0 * payment / (payment + giving);
                        String discountAmount = FormatUtils.formatOneDecimal(discount);
                        descText.setText("(相当于" + FormatUtils.trimTrailingZero(discountAmount) + "折)");
                        descText.setVisibility(VISIBLE);
                    }
                    else {
                        infoText.setText("");
                        descText.setVisibility(GONE);
                    }
                }
                break;
            case 1:
                labelText.setText("￥");
                descText.setVisibility(VISIBLE);
                CardPresent cardProject = manager.cardProject;
                if (cardProject != null) {
                    ArrayList<CardPresentDetail> details = cardProject.shopSubjectDetails;
                    if (details != null && details.size() > 0) {
                        CardPresentDetail detail = cardProject.shopSubjectDetails.get(0);
                        // Rule 1 shows the total count. Otherwise a per-use price is shown only
                        // for a single-kind card: a price of 300 over 10 uses divides to 30.0 per
                        // use. In any other case infoText keeps its earlier text.
                        if (manager.timesLimitRule == 1) {
                            infoText.setText("共" + cardProject.totalTimesNum + "次");
                        } else if (cardProject.totalKindNum == 1) {
                            double payment = FormatUtils.parseDoubleOrZero(manager.packagePrice);
                            double times = detail.number;
                            infoText.setText(detail.number + "次(￥" +
                                    FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(payment / times)) + "/次)");
                        }
                        // For one kind, shows that item's name. When every kind is included, shows
                        // the total. Otherwise, for example, 5 kinds with 2 to choose gives
                        // "项目5选2".
                        if (cardProject.totalKindNum == 1)
                            descText.setText(FormatUtils.nullToEmpty(detail.subjectName));
                        else if (cardProject.totalKindNum == cardProject.optionalKindNum)
                            descText.setText("共" + cardProject.totalKindNum + "种项目");
                        else
                            descText.setText("项目" + cardProject.totalKindNum + "选" + cardProject.optionalKindNum);
                    }
                }
                break;
            case 2:
                labelText.setText("￥");
                infoText.setVisibility(VISIBLE);
                infoText.setText(FormatUtils.presentDiscountText(manager.discountContentList));
                descText.setText(FormatUtils.presentKindSummary(manager.discountContentList));
                break;
            case 3:
                labelText.setText("￥");
                infoText.setVisibility(GONE);
                descText.setVisibility(VISIBLE);
                CardPresent project = manager.cardProject;
                if (project != null) {
                    ArrayList<CardPresentDetail> details = project.shopSubjectDetails;
                    if (details != null && details.size() > 0) {
                        if (project.totalKindNum == 1)
                            descText.setText(FormatUtils.nullToEmpty(project.shopSubjectDetails.get(0).subjectName));
                        else if (project.totalKindNum == project.optionalKindNum)
                            descText.setText("共" + project.totalKindNum + "种项目");
                        else
                            descText.setText("项目" + project.totalKindNum + "选" + project.optionalKindNum);
                    }
                }
                limitText.setVisibility(VISIBLE);
                // This local string shadows the limitText field, so the view is reached through
                // this.limitText. A use limit of "2" gives "不限次 | 每天最多2次"; a non-positive or
                // unparsable limit leaves "不限次".
                String limitText = "不限次";
                if (manager.isUseLimit) {
                    int times = FormatUtils.parseIntOrZero(manager.useLimitTimes);
                    if (times > 0)
                        limitText += " | 每天最多" + manager.useLimitTimes + "次";
                }
                this.limitText.setText(limitText);
                break;
        }
    }

    public void bindGroupInfo(int type, String name, String oriPrice, String groupPrice, int number) {
        nameText.setFormattedText(name);
        priceText.setText(FormatUtils.trimTrailingZero(groupPrice));
        // Type 0 shows the group size, so 3 gives "3人团"; any other type clears the line.
        if (type == 0) infoText.setText(number + "人团");
        else infoText.setText("");
        descText.setText("原价￥" + FormatUtils.trimTrailingZero(oriPrice));
    }

    /**
     * Restores a saved style. Mode 1 with a color re-marks the palette. Mode 2 marks an image as
     * present and loads it into both the preview and the picker. The selector index is set last,
     * so any selection handling already sees the new pickedColor and hasImage.
     */
    public void applyStyle(int type, String color, String picUrl) {
        imageUrl = picUrl;
        if (type == 1 && !"".equals(color)) {
            pickedColor = color;
            for (ColorItem item : colorAdapter.getItems())
                item.isSelected = pickedColor.equals(item.color);
            colorAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            hasImage = true;
            ImageLoader.loadCroppedImage(imageUrl, backgroundImage, 0, 10);
            imageLayout.setImageUrl(imageUrl);
        }
        typeSelector.setSelectedIndex(type);
    }

    /**
     * Switches the preview to the new image at once and empties currentColor, so no color is sent
     * with the image.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        ImageLoader.loadCroppedImage(this.imageUrl, backgroundImage, 0, 10);
        imageLayout.setImageUrl(this.imageUrl);
        backgroundImage.setVisibility(VISIBLE);
        backgroundLayout.setVisibility(GONE);
        hasImage = true;
        currentColor = "";
    }

    /**
     * Empty while an image background is in use.
     */
    public String getSelectedColor() {
        return currentColor;
    }
}
