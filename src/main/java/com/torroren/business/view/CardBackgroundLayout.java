/*
 * Draws a card background either as a remote picture or as a colored rounded rectangle with a wave
 * image on top. colorHexes and waveUrls are parallel five-entry arrays read with the same index,
 * which callers pass as the card type. The index must therefore be 0 to 4.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ImageLoader;

import app.util.ImageLoader;

public class CardBackgroundLayout extends AutoRelativeLayout {

    /**
     * Hex colors without a leading #, passed unchanged to RoundRectView.setColor.
     */
    public String[] colorHexes = new String[]{"94A3C9", "EE6D40", "F4A804", "4FAAF0", "CF57F7"};

    public String[] waveUrls = new String[]{
            "https://pic.cardstyle.example/mivavio/chargeCardWave.png",
            "https://pic.cardstyle.example/mivavio/timesCardWave.png",
            "https://pic.cardstyle.example/mivavio/discountCardWave.png",
            "https://pic.cardstyle.example/mivavio/termCardWave.png",
            "https://pic.cardstyle.example/mivavio/termCardWave.png"
    };

    public RoundRectView colorView;
    public ImageView picView;
    public ImageView waveView;

    public CardBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.card_background_layout, this, true);
        colorView = view.findViewById(R.id.card_background_color);
        picView = view.findViewById(R.id.card_background_pic);
        waveView = view.findViewById(R.id.card_background_wave);
    }

    public void showPicOrColor(int index, String picUrl) {
        // Only an exactly empty picUrl selects the color branch; null also takes the picture
        // branch. The picture branch leaves the wave image untouched.
        if (!"".equals(picUrl)) {
            picView.setVisibility(VISIBLE);
            ImageLoader.with(picView.getContext()).load(picUrl).into(picView);
            colorView.setVisibility(GONE);
        } else {
            picView.setVisibility(GONE);
            colorView.setVisibility(VISIBLE);
            ImageLoader.loadImageWithPlaceholder(waveUrls[index], waveView, 0);
            colorView.setColor(colorHexes[index]);
        }
    }

    /**
     * Repaints the color and the wave without changing which of the picture and color views is
     * visible.
     */
    public void showWaveAndColor(int index) {
        ImageLoader.loadImageWithPlaceholder(waveUrls[index], waveView, 0);
        colorView.setColor(colorHexes[index]);
    }

    /**
     * Same as showPicOrColor, except that alpha is passed on to setColorAndRadius.
     */
    public void showPicOrColorAlpha(int index, String picUrl, int alpha) {
        if (!"".equals(picUrl)) {
            picView.setVisibility(VISIBLE);
            ImageLoader.with(picView.getContext()).load(picUrl).into(picView);
            colorView.setVisibility(GONE);
        } else {
            picView.setVisibility(GONE);
            colorView.setVisibility(VISIBLE);
            ImageLoader.loadImageWithPlaceholder(waveUrls[index], waveView, 0);
            colorView.setColorAndRadius(colorHexes[index], alpha);
        }
    }

    public void setColorHex(String hex) {
        colorView.setColor(hex);
    }

    /**
     * Lets callers record the default color for an index, as CardStyleLayout does.
     */
    public String getColorHex(int index) {
        return colorHexes[index];
    }
}
