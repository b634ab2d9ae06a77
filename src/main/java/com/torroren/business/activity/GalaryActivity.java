package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import adapter.GalleryPagerAdapter;

import com.torroren.business.R;
import com.torroren.business.manager.tech.ui.TechInfoActivity;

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
		// Set before super.onCreate so the flag is already in place while the base class's
		// onCreate runs.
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
		// Defaults to page 0 when the caller passes no position.
		int curId = intent.getIntExtra("position", 0);
		int type = intent.getIntExtra("type", 0);
		title = (TextView) findViewById(R.id.galary_title);
		// The type picks the photo source for the count: 0 shop images, 100 technician photos, 101
		// girl images, anything else the shop-info photos.
		if(type==0){
			title.setText("1"+" of "+shopImages.length);
		}
		else if(type==100)
		{
			title.setText("1"+" of "+TechInfoActivity.photoList.size());
		}
		else if(type==101)
		{
			title.setText("1"+" of "+girlImages.length);
		}else{
			title.setText("1"+" of "+MeShopinfo.photoList.size());
		}
		quitButton = (TextView) findViewById(R.id.galary_quit);
		quitButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.galary_pager);
		viewPager.b(new GalleryPageListener(this,type));

		// Adapter data uses local images unless type is 101, and the technician list unless type
		// is 1.
		int[] Images = shopImages;
		if(type==101)
			Images = girlImages;
		List techAllInfos=TechInfoActivity.photoList;
		if(type==1){
			techAllInfos = MeShopinfo.photoList;
		}
		pagerAdapter = new GalleryPagerAdapter(this,Images, techAllInfos,type);
		viewPager.setAdapter(pagerAdapter);
		viewPager.a(curId);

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
