/*
 * Shows a full-screen, swipeable set of pictures with an "n of m" caption and a quit button that
 * closes the screen. setupViews reads the start position and type from the launching intent, picks
 * a built-in image set and an optional photo list, and hands both to GalleryPagerAdapter. A
 * page-change listener then keeps the caption in step with the page on screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import adapter.GalleryPagerAdapter;

import com.torroren.business.R;

import java.util.List;

/**
 * 
 * 图片浏览界面
 * 
 */
public class GalaryActivity extends BaseActivity implements View.OnClickListener {

	TextView title;
	
	private TextView quitButton;
	/**
	 * 定义ViewPager对象
	 */
	private ViewPager viewPager;

	/**
	 * 定义ViewPager适配器
	 */
	private GalleryPagerAdapter pagerAdapter;
	
	int[] shopImages = new int[]{
			R.drawable.shop1,
			R.drawable.shop2,
			R.drawable.shop,
	};
	
	int[] girlImages = new int[]{
			R.drawable.girl1,
			R.drawable.girl2,
			R.drawable.girl3,
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate, so anything that reads it during that call already sees
		// true.
		fullScreen = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_galary);
		setupViews();
	}

	/**
	 * 初始化布局控件
	 */
	@Override
	protected void setupViews() {
		Intent intent = getIntent();
		int curId = intent.getIntExtra("position", 0);
		int type = intent.getIntExtra("type", 0);
		title = (TextView) findViewById(R.id.galary_title);
		quitButton = (TextView) findViewById(R.id.galary_quit);
		quitButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.galary_pager);

		// The photos: the "data" extra (picture addresses, as the current screens pass them);
		// without it the type picks them: 0 the shop samples, 101 the sample portraits, 1 the
		// shop's environment photos (MeShopInfo.envImages).
		List<?> photos = intent.getStringArrayListExtra("data");
		// Any type other than 101, including 0 and 1, gets the shop image set.
		int[] images = type == 101 ? girlImages : shopImages;
		if (photos == null && type == 1) {
			photos = MeShopInfo.envImages;
		}
		pagerAdapter = new GalleryPagerAdapter(this, images, photos, type);
		// The page count is read once, after the adapter is built, and the listener captures this
		// final value for its caption.
		final int count = pagerAdapter.getCount();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				title.setText((position + 1) + " of " + count);
			}
		});
		viewPager.setAdapter(pagerAdapter);
		// Clamps the requested position into the pages that exist. For example, position 5 with 3
		// pages gives 2, and -1 gives 0; with no pages, min(curId, -1) is -1 and max gives 0.
		int start = Math.max(0, Math.min(curId, count - 1));
		viewPager.setCurrentItem(start);
		// Set directly because onPageSelected may not fire when the start page is already the
		// current one; with no pages the caption reads "0 of 0".
		title.setText((count == 0 ? 0 : start + 1) + " of " + count);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.galary_quit:
			this.finish();
			break;
		}
	}
}
