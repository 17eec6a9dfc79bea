/*
 * Renders one reader page from a Page, drawing each laid-out character at a computed baseline. The
 * constructor sets margins and spacing from mode and text size. Raw-text pages get a StaticLayout.
 * Pages with a user or at chapter end get an inflated block at a computed top margin. onDraw reads
 * those margins, so they must match the ones used to build the lines.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Link;
import com.zentadex.kujiang.entity.TuiJianWei;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.ImageOptionsFactory;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.util.TextLayoutUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 阅读器的一页: 按PageBuilder排好的行逐字画出(边距, 行距与PageBuilder相同).
 * 有解封用户的页在页底留出的位置显示该用户; 章末一页(有文字高度的页)在文字下面放打赏, 作品链接和推荐位, 点击交给阅读界面.
 */
public class PageView extends RelativeLayout {
	private Page page;
	private String content;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float textSize;
	private float lineSpacing;
	private int marginLeft;
	private int marginTop = 100;
	private int marginBottom = 100;
	private StaticLayout norenderLayout;

	public PageView(Context context, float textSize, int textColor, Page page, String content,
			String user, String avatar, Link link, TuiJianWei recommendation, int mode) {
		super(context);
		setWillNotDraw(false);
		this.page = page;
		this.content = content == null ? "" : content;
		this.textSize = textSize;
		marginLeft = DisplayUtil.dip2px(context, 15);
		// Mode 0 uses 30dp margins and mode 1 none; any other mode keeps the 100 px defaults.
		if (mode == 0) {
			marginTop = DisplayUtil.dip2px(context, 30);
			marginBottom = DisplayUtil.dip2px(context, 30);
		} else if (mode == 1) {
			marginTop = 0;
			marginBottom = 0;
		}
		// Example: textSize 40 gives a lineSpacing of 22 px between lines.
		lineSpacing = (float) (textSize * 0.55);
		int contentWidth = DisplayUtil.getScreenWidth(context) - marginLeft * 2;
		int screenHeight = DisplayUtil.getScreenHeight(context);
		int bottomSpace = DisplayUtil.dip2px(context, 80);
		int color = context.getResources().getColor(textColor);
		paint.setTextSize(textSize);
		paint.setColor(color);

		// Raw-text pages return early, so they never get the user or end-of-chapter block.
		if (!StringUtil.isEmpty(page.getNorender())) {
			norenderLayout = new StaticLayout(page.getNorender(), new TextPaint(paint), contentWidth,
					Layout.Alignment.ALIGN_NORMAL, 1f, lineSpacing, false);
			return;
		}
		// 只有章末一页带文字高度
		boolean last = page.getHeight() > 0;
		// A page with neither a user nor a chapter end adds no child views.
		if (!page.isHasUser() && !last) {
			return;
		}
		View block = LayoutInflater.from(context).inflate(R.layout.read_item, this, false);
		View userBlock = block.findViewById(R.id.ll_user_block);
		if (page.isHasUser()) {
			TextView name = (TextView) block.findViewById(R.id.tv_jie_name);
			name.setTextColor(color);
			name.setText("解封者：" + user);
			if (!StringUtil.isEmpty(avatar)) {
				ImageLoader.getInstance().displayImage(avatar, (ImageView) block.findViewById(R.id.iv_jie_head),
						ImageOptionsFactory.createPlaceholderOptions());
			}
		} else {
			userBlock.setVisibility(View.GONE);
		}
		TextView award = (TextView) block.findViewById(R.id.tv_award);
		TextView car = (TextView) block.findViewById(R.id.tv_car);
		View tvroom = block.findViewById(R.id.rl_tvroom);
		award.setTextColor(color);
		car.setTextColor(color);
		((TextView) block.findViewById(R.id.tv_tuijian)).setTextColor(color);
		award.setVisibility(last ? View.VISIBLE : View.GONE);
		car.setVisibility(last && link != null ? View.VISIBLE : View.GONE);
		tvroom.setVisibility(last && recommendation != null ? View.VISIBLE : View.GONE);
		// Click handling goes to the hosting context only when it implements OnClickListener;
		// otherwise these views ignore clicks.
		if (context instanceof View.OnClickListener) {
			award.setOnClickListener((View.OnClickListener) context);
			car.setOnClickListener((View.OnClickListener) context);
			tvroom.setOnClickListener((View.OnClickListener) context);
		}
		// 用户在文字下方留出的bottomSpace里; 不是章末页时文字高度未知, 就放在页底
		int top;
		if (last) {
			// Example: marginTop 90, height 800, bottomSpace 240 with a user gives top 650, so the
			// user row sits in the space at the end of the text.
			top = marginTop + (int) page.getHeight() - (page.isHasUser() ? bottomSpace : 0);
		} else {
			top = screenHeight - marginBottom - bottomSpace;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = top;
		addView(block, params);
	}

	public String getNorender() {
		return page.getNorender();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (norenderLayout != null) {
			canvas.save();
			canvas.translate(marginLeft, marginTop);
			norenderLayout.draw(canvas);
			canvas.restore();
			return;
		}
		if (page.getLines() == null) {
			return;
		}
		for (TextLine line : page.getLines()) {
			// 从页首到这一行底部: n行加n-1个行距
			float n = line.getLine() - page.getTop();
			// Example: n=2, marginTop 90, textSize 40, lineSpacing 22 gives 90+80+22=192, raised
			// by the descent so glyph bottoms sit on the line bottom.
			float baseline = marginTop + n * textSize + (n - 1) * lineSpacing - paint.descent();
			float x = marginLeft;
			// Characters are drawn one at a time from start to end inclusive, stopping at the end
			// of content even if the line's end index goes beyond it.
			for (int i = line.getStart(); i <= line.getEnd() && i < content.length(); i++) {
				String ch = String.valueOf(content.charAt(i));
				// Newlines still advance x by their measured width but draw nothing.
				if (content.charAt(i) != '\n') {
					canvas.drawText(ch, x, baseline, paint);
				}
				// 负的spacing是两端对齐要补的字间距
				x += TextLayoutUtils.measureTextWidth(ch, paint) - line.getSpacing();
			}
		}
	}
}
