package app.template;

import android.app.Activity;
import android.graphics.Color;

import com.torroren.business.bean.FestivalTemplate;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;

import app.call.WriteStoragePermissionRequest;
import app.util.FormatUtils;
import app.util.ImageLoader;

/**
 * A tap on a poster template of the festival screen: once writing to storage is allowed (the
 * market and QR pictures are saved there), the template at the position becomes the selected one,
 * its picture is previewed and the pictures are fetched again for it.
 */
public class TemplateSelectRequest extends WriteStoragePermissionRequest {

    public final FestivalManagerActivity owner;
    public final int position;

    public TemplateSelectRequest(Activity activity, FestivalManagerActivity owner, int position) {
        super(activity);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onGranted() {
        for (FestivalTemplate each : owner.templates) {
            each.isSelected = false;
        }
        FestivalTemplate item = owner.templates.get(position);
        item.isSelected = true;
        owner.templateAdapter.notifyDataSetChanged();
        owner.templateType = item.type;
        owner.templateId = FormatUtils.nullToEmpty(item.templateId);
        owner.loadImages();
        ImageLoader.with(owner).load(item.imgUrl).into(owner.ivPreview);
        // fontColor is hex digits without the leading '#', as in buildTemplateList.
        if (item.fontColor != null && !item.fontColor.isEmpty()) {
            owner.tvDesc.setTextColor(Color.parseColor("#" + item.fontColor));
        }
        owner.updatePreviewVisibility();
    }
}
