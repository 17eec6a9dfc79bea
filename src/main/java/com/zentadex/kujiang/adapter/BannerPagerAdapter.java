/*
 * Feeds banner images to a ViewPager with one extra page at each end so the pager can wrap around.
 * instantiateItem maps a page to a banner index through getRealPosition, builds an ImageView for
 * it once, loads that banner's image and caches the view by page position in imageViews. Each view
 * gets a click listener built from this adapter and the banner index.
 */
package com.zentadex.kujiang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zentadex.kujiang.entity.Banner;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播banner图片数据适配器
 *
 */
public class BannerPagerAdapter extends PagerAdapter {
	Context context;
	private List<ImageView> imageViews;
	private int currentIndex;
	private OnBannerClickListener listener;
	List<Banner> banners;

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public OnBannerClickListener getListener() {
		return listener;
	}

	public void setListener(OnBannerClickListener listener) {
		this.listener = listener;
	}

	public static interface OnBannerClickListener {
		void onBannerClick(int position);
	}

	public BannerPagerAdapter(Context context, List<Banner> banners) {
		this.context = context;
		setBanners(banners);
		imageViews = new ArrayList<>();

	}

	@Override
	public int getCount() {
		// One extra page at each end lets the pager wrap. With 3 banners there are 5 pages, mapped
		// 0→2, 1→0, 2→1, 3→2, 4→0. No banners, no pages.
		return banners.isEmpty() ? 0 : banners.size() + 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object arg1) {
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
		// it asks for pages again.
		return POSITION_NONE;
	}

	/**
	 * instantiateItem returns any cached view untouched, so after setBanners this must run before
	 * notifyDataSetChanged or the old images stay.
	 */
	public void clearImageViews(){
		imageViews.clear();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = getRealPosition(position);
		// The cache is indexed by page position, not banner index, so it is padded with nulls
		// until position is a valid slot; e.g. size 2 and position 4 adds three nulls.
		while (imageViews.size() <= position) {
			imageViews.add(null);
		}
		ImageView view = imageViews.get(position);
		if (view == null) {
			view = createImageView(realPosition);
			imageViews.set(position, view);

			ViewGroup p = (ViewGroup) view.getParent();
			if (p != null) {
				p.removeView(view);
			}
			ImageLoader.getInstance().displayImage(banners.get(realPosition).getImg_url(), view, ImageOptionsFactory.createPlaceholderOptions());
			// Only a newly built view is added to the container; a cached one is returned as is.
			container.addView(view);
		}
		return view;
	}

	// 首尾各多一页，把页码映射到banner下标
	private int getRealPosition(int position) {
		int realPosition = 0;
		if (position > 0) {
			realPosition = position - 1;
		} else {
			realPosition = banners.size() - 1;
		}
		// The last extra page gives size here, which is past the list, so it wraps to the first
		// banner.
		if (realPosition == banners.size()) {
			realPosition = 0;
		}
		return realPosition;
	}

	private ImageView createImageView(int position) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT)
		);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(new BannerClickListener(this, position));
		return imageView;
	}

	public void onKeyword(String keyword){
	}

	public boolean isNumeric(String str){
		try{
			// Any string parseInt rejects, including null and numbers outside the int range, gives
			// false.
			Integer.parseInt(str);
			return true;
		}catch (NumberFormatException e){
			return false;
		}
	}





}
