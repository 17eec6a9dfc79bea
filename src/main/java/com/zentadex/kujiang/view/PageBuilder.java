/*
 * Breaks chapter text into measured lines, groups those lines into screen-high pages and wraps
 * each page in a PageView. The constructors take margins, content width and line spacing from the
 * screen size and text size, and set the paint to the text size. splitLines measures the text one
 * character at a time with that paint. It records each line's character range and a fractional
 * line position. buildPages turns those positions into heights to decide page breaks, and gives
 * out indents at paragraph boundaries. createViews resets the state that buildPages uses up, so
 * repeated calls rebuild the list instead of appending to it.
 */
package com.zentadex.kujiang.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.zentadex.kujiang.R;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Link;
import com.zentadex.kujiang.entity.TuiJianWei;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.util.TextLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class PageBuilder {
	private int textColor = R.color.blue;
	private Context context = null;
	private Paint paint = new Paint();
	private int screenHeight = 1920;
	private int contentWidth = 1080;
	/**
	 * These defaults of 100 survive only when the chapter constructor gets a mode other than 0 or
	 * 1; every other path overwrites them with dip-based values.
	 */
	private int marginTop = 100;
	private int marginBottom = 100;
	private int marginLeft = 60;
	private int marginRight = 60;
	private Link link;
	private boolean hasUser = false;
	/**
	 * Set to 0.55 of the text size by both constructors; for example, text size 40 gives a gap of
	 * 22.
	 */
	private float lineSpacing = 30;
	private String content = "";
	private List<String> lines = new ArrayList<String>();
	private float textSize;
	private String user;
	private String avatar;
	private TuiJianWei recommendation;
	/**
	 * Reserved below the text only while hasUser is true, so in practice only the first page loses
	 * this height.
	 */
	private int bottomSpace;
	/**
	 * Mode 0 keeps 30dp top and bottom margins and mode 1 drops them; the value is also passed on
	 * to every PageView.
	 */
	private int mode;
	public PageBuilder(Context context, float textSize,int textColor,
			String content,String user,String avatar,Link link,TuiJianWei recommendation) {
		this.context = context;
		this.link=link;
		this.recommendation=recommendation;
		marginLeft =DisplayUtil.dip2px(context, 15);
		marginRight =DisplayUtil.dip2px(context, 15);
		marginTop =DisplayUtil.dip2px(context, 30);
		marginBottom =DisplayUtil.dip2px(context, 30);
		lineSpacing = (float) (textSize * 0.55);
		// Screen width minus both side margins; with 45px margins, a 1080px screen leaves 990px
		// per line.
		contentWidth = DisplayUtil.getScreenWidth(context) - marginLeft - marginRight;
		screenHeight = DisplayUtil.getScreenHeight(context);
	
		this.content = content;
		this.textSize = textSize;
		this.user=user;
		this.avatar=avatar;
		this.textColor=textColor;
		hasUser = !StringUtil.isEmpty(user);
		 bottomSpace =DisplayUtil.dip2px(context, 80);
		// Widths in splitLines come from this paint, so its size must match the rendered text size
		// or lines will overflow or fall short.
		paint.setTextSize(textSize);
	}
	public PageBuilder(Context context, float textSize,int textColor,
			Chapter  ch,TuiJianWei recommendation,int mode) {
		this.context = context;
		// The link stays null unless the chapter carries a non-empty link string to parse.
		if(!StringUtil.isEmpty(ch.getLink())){
			link= JSON.parseObject(ch.getLink(), Link.class);	
		}
		
		this.recommendation=recommendation;
		indentIndex=0;
		marginLeft =DisplayUtil.dip2px(context, 15);
		marginRight =DisplayUtil.dip2px(context, 15);
		if(mode==0){
			marginTop =DisplayUtil.dip2px(context, 30);
			marginBottom =DisplayUtil.dip2px(context, 30);
		}else if(mode==1){
			marginTop =0;
			marginBottom =0;
		}
		this.mode=mode;
		lineSpacing = (float) (textSize * 0.55);
		contentWidth = DisplayUtil.getScreenWidth(context) - marginLeft - marginRight;
		screenHeight = DisplayUtil.getScreenHeight(context);
	
		this.content = ch.getContent();
		if(!StringUtil.isEmpty(ch.getPs())){
			this.content+="　作者说："+ch.getPs().replace("　　", "");
		}
		// Tags are stripped after the postscript is appended, so paragraph tags inside the
		// postscript are removed as well.
		this.content = this.content.replace("<p>", "").replace("</p>", "");
		this.textSize = textSize;
		// The displayed user is the v_user value with spaces removed, then a space, then the seal
		// type.
		if(ch.getUnseal_info()!=null&&!StringUtil.isEmpty(ch.getUnseal_info().getUser())){
			this.user=ch.getUnseal_info().getV_user().replace(" ", "")+" "+ch.getUnseal_info().getSeal_type();
			this.avatar=ch.getUnseal_info().getAvatar();
		}
		this.textColor=textColor;
		hasUser = !StringUtil.isEmpty(user);
		 bottomSpace =DisplayUtil.dip2px(context, 80);
		paint.setTextSize(textSize);
	}
	public List<String> getLines() {
		return lines;
	}

	public void setLines(List<String> lines) {
		this.lines = lines;
	}

	/**
	 * Splits the text into lines that fit the content width,
	 * keeping brackets and punctuation with their neighbours.
	 */
	public ArrayList<TextLine> splitLines(String text) {
		if (text == null || text.isEmpty()) {
			return new ArrayList<TextLine>();
		}

		// Running line position: each finished line adds 1 and each paragraph break adds 0.5, and
		// a line stores the value after the increment, so the first line is 1.
		float line = 0;
		int lineWidth = 0;
		int lineStart = 0;
		float charWidth = 0;

		ArrayList<TextLine> lines = new ArrayList<TextLine>();

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);

			String textCh = String.valueOf(ch);
			if (textCh != null && !textCh.isEmpty()) {
				charWidth = TextLayoutUtils.measureTextWidth(textCh, paint);
			} else {
				charWidth = 0;
			}

			// A newline that ends a non-empty line closes it, with the end index on the newline
			// itself; buildPages relies on that to detect paragraph ends.
			if (ch == '\n' && lineStart != i) {
				line += 1;
				addLine(lineStart, i, line, 0, lines);

				line += 0.5;

				if (i == text.length() - 1) {
					break;
				}

				lineStart = i + 1;
				lineWidth = 0;
				continue;
			}

			// Widths are rounded up before summing, so the check below compares whole pixels
			// against contentWidth.
			lineWidth += Math.ceil(charWidth);
			// Once a character reaches the width, spacing is (kept width − contentWidth) /
			// character count; with 990px and 40px characters from index 0, index 24 reaches 1000
			// and backing up to 23 gives −30/23 ≈ −1.30.
			if (lineWidth >= contentWidth) {
				line += 1;

				if (TextLayoutUtils.isOpeningBracket(ch)) {
					// an opening bracket starts the next line
					i--;
					addLine(lineStart, i, line,
							(float) (lineWidth - Math.ceil(charWidth) - contentWidth)
									/ (i - lineStart), lines);
				} else if (TextLayoutUtils.isClosingBracket(ch)) {
					if (i == text.length() - 1) {
						addLine(lineStart, i, line, 0, lines);
						break;
					}

					// A punctuation mark after an overflowing closing bracket is pulled onto the
					// same line, and its width is added to the overhang.
					char nextCh = text.charAt(i + 1);
					if ((TextLayoutUtils.isAsciiPunctuation(nextCh)
							|| TextLayoutUtils.isCjkPunctuation(nextCh)) && !TextLayoutUtils.isOpeningBracket(nextCh)) {
						String nextChCh = String.valueOf(nextCh);
						float nextCharWidth = 0;
						if (nextChCh != null && !nextChCh.isEmpty()) {
							nextCharWidth = TextLayoutUtils.measureTextWidth(nextChCh, paint);
						}

						// punctuation after a closing bracket stays on this line
						i++;
						addLine(lineStart, i, line,
								(float) (lineWidth + Math.ceil(nextCharWidth) - contentWidth) / (i - lineStart), lines);
					} else {
						addLine(lineStart, i, line,
								(float) (lineWidth - contentWidth) / (i - lineStart), lines);
					}
				} else if (TextLayoutUtils.isAsciiPunctuation(ch) || TextLayoutUtils.isCjkPunctuation(ch)) {
					// Overflowing punctuation stays at the end of this line rather than starting
					// the next.
					addLine(lineStart, i, line, (float) (lineWidth - contentWidth)
							/ (i - lineStart), lines);
				} else {
					if (i >= 1) {
						char prevCh = text.charAt(i - 1);

						// Stepping back two moves an opening bracket together with the character
						// it precedes.
						if (TextLayoutUtils.isOpeningBracket(prevCh)) {
							String prevChCh = String.valueOf(prevCh);
							float prevCharWidth = 0;
							if (prevChCh != null && !prevChCh.isEmpty()) {
								prevCharWidth = TextLayoutUtils.measureTextWidth(prevChCh, paint);
							}

							// move the opening bracket together with this character to the next line
							i -= 2;
							addLine(lineStart, i, line,
									(float) (lineWidth - Math.ceil(charWidth) - Math.ceil(prevCharWidth) - contentWidth)
											/ (i - lineStart), lines);
						} else {
							i--;
							addLine(lineStart, i, line,
									(float) (lineWidth - Math.ceil(charWidth) - contentWidth)
											/ (i - lineStart), lines);
						}
					}
				}
				if (i == text.length() - 1) {
					break;
				}

				// Because i may have been moved back, the for loop's i++ lands exactly on
				// lineStart.
				lineStart = i + 1;
				lineWidth = 0;

				char afterCh = text.charAt(i + 1);

				// The half gap for a paragraph is added here, because the newline at lineStart
				// does not take the branch above and is measured like any other character.
				if (afterCh == '\n') {
					line += 0.5;
				}
				continue;
			}

			if (i == text.length() - 1) {
				// The final unbroken stretch becomes the last line with zero spacing.
				addLine(lineStart, i, line + 1, 0, lines);
				break;
			}
		}
		return lines;
	}
/**
 * Counts the paragraph indents given out; createViews starts it at 0 again.
 */
private int indentIndex=0;
	/**
	 * One entry is consumed at each paragraph boundary, in order; when the index reaches the end
	 * of the array, no more indents are added.
	 */
	private int[] indents = { 20, 10, 0, 0, 4, 10, 11, 12, 13, 0, 0, 99, 20, 0, 0, 10,
			11, 5, 12, 13, 14, 15, 22, 44, 23 };
	/**
	 * Splits the content into pages and creates their views.
	 */
	public void buildPages()  {
		
		// TextLine start and end indices point into content, which the charAt checks below read.
		List<TextLine> lines = splitLines(content);
		Log.i("wenzi", lines.size()+"");
		float pageTop=0;
		List<Page> pages=new ArrayList<Page>();
		float textHeight=0;
		List<TextLine> pageLines=new ArrayList<TextLine>();
		List<Integer> pageIndents=new ArrayList<Integer>();
		
		for(int i=0;i<lines.size();i++){
			// Recomputed on every pass because hasUser is cleared at the first page break, after
			// which bottomSpace is no longer reserved.
			float pageHeight=this.screenHeight - marginTop - marginBottom-(hasUser?bottomSpace:0);
		
			float end=lines.get(i).getLine();
			// With n = end − pageTop, height is n text heights plus n−1 gaps; text size 40, gap 22
			// and n 3 give 164, and n 3.5 gives 195.
			textHeight=(end-pageTop)*textSize+((end-pageTop)-1)*lineSpacing;
			if(textHeight<=pageHeight&&i!=lines.size()-1){
			//在一页范围内	
				pageLines.add(lines.get(i));
				
				// A paragraph boundary is a line that ends on a newline or a line whose successor
				// starts with one; each boundary takes the next indent.
				if(content.charAt(lines.get(i).getEnd())=='\n'){
					if(indentIndex<indents.length){
					pageIndents.add(indents[indentIndex]);
					indentIndex++;
					}
				}
				else {
				
					if(content.charAt(lines.get(i+1).getStart())=='\n'){
						if(indentIndex<indents.length){
						pageIndents.add(indents[indentIndex]);
						indentIndex++;
						}
					}
				}
			}else{//超过一页
				
				// The last line is handled separately so the final page is always flushed.
				if(i==lines.size()-1){//最后一行
					
					if(textHeight<=pageHeight){
						
						//当前页加1行也能放下
						pageLines.add(lines.get(i));
						if(content.charAt(lines.get(i).getEnd())=='\n'){
							if(indentIndex<indents.length){
							pageIndents.add(indents[indentIndex]);
							indentIndex++;
							}
						}
						else {
						
							// i is the last index here, so this test is false and only the
							// newline-end check can add an indent.
							if(i+1<lines.size()&&content.charAt(lines.get(i+1).getStart())=='\n'){
								if(indentIndex<indents.length){
								pageIndents.add(indents[indentIndex]);
								indentIndex++;
								}
							}
						}
						//保存当前页
						Page page=new Page();
						page.setLines(pageLines);
						page.setHasUser(hasUser);
						// Height is set only on pages closed in the last-line branch; pages broken
						// earlier keep their default.
						page.setHeight((hasUser?bottomSpace:0)+textHeight);
						page.setTop(pageTop);
						page.setIndents(pageIndents);
						pages.add(page);
					}else{
						//当前页放不下最后一行
					
						Page page=new Page();
						page.setLines(pageLines);
						page.setTop(pageTop);
						page.setHasUser(hasUser);
						page.setIndents(pageIndents);
						pages.add(page);
						
						// The new page measures height from just after the previous line's
						// position.
						pageTop=lines.get(i-1).getLine();
						pageLines=new ArrayList<TextLine>();
						pageLines.add(lines.get(i));
						pageIndents=new ArrayList<Integer>();
						// This bound stops one entry earlier than the other indent checks.
						if(indentIndex<indents.length-1){
							pageIndents.add(indents[indentIndex]);
							indentIndex++;
						}
						Page lastPage=new Page();
						lastPage.setLines(pageLines);
						lastPage.setHasUser(hasUser);
						textHeight=(end-pageTop)*textSize+((end-pageTop)-1)*lineSpacing;
						lastPage.setHeight((hasUser?bottomSpace:0)+textHeight);
						lastPage.setTop(pageTop);
						lastPage.setIndents(pageIndents);
						pages.add(lastPage);
					}
				}else{
				//不是最后一行	
					Page page=new Page();
					page.setLines(pageLines);
					page.setTop(pageTop);
					page.setHasUser(hasUser);
					page.setIndents(pageIndents);
					pages.add(page);
					
					
					// The line that overflowed opens the next page.
					pageLines=new ArrayList<TextLine>();
					pageIndents=new ArrayList<Integer>();
					pageLines.add(lines.get(i));
					if(content.charAt(lines.get(i).getEnd())=='\n'){
						if(indentIndex<indents.length){
						pageIndents.add(indents[indentIndex]);
						indentIndex++;
						}
					}
					else {
					
						if(content.charAt(lines.get(i+1).getStart())=='\n'){
							if(indentIndex<indents.length){
							pageIndents.add(indents[indentIndex]);
							indentIndex++;
							}
						}
					}
					
					
					pageTop=lines.get(i-1).getLine();
					
					
				}
				// Only pages closed before this point are marked as carrying the user section.
				hasUser=false;
			}
			
		}
		

		Page tempPage;
		PageView view;
		
		for(int i=0;i<pages.size();i++){
			tempPage=pages.get(i);
			// Every view gets the whole content and shared data, and the page selects which lines
			// it draws.
			view=new PageView(context,textSize,textColor,tempPage,content,user,avatar,link,recommendation,mode);
			
			 RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams( contentWidth+marginLeft+marginRight ,  screenHeight);
			view.setLayoutParams(params);
			views.add(view);
			
			// When a view reports norender text, an extra view with height 10000 that carries that
			// text is placed right after it.
			if(!StringUtil.isEmpty(view.getNorender())){
			Page norenderPage=new Page();
			norenderPage.setHeight(10000);
			norenderPage.setNorender(view.getNorender());
			PageView noRenderPageView=new PageView(context,textSize,textColor,norenderPage,content,user,avatar,link,recommendation,mode);
			views.add(noRenderPageView);
			}
			
		}
		

	}
	
	/**
	 * Filled by buildPages; it is cleared only in createViews.
	 */
	List<View> views=new ArrayList<View>();
	/**
	 * Rebuilds and returns the page views.
	 */
	public List<View>
	 createViews() {
		 // buildPages only appends to views and uses up the indents and the user section, so a
		 // rebuild starts them over.
		 views.clear();
		 indentIndex = 0;
		 hasUser = !StringUtil.isEmpty(user);
		 buildPages();
		 return views;
	 }
	/**
	 * Adds a line with the given character range, line position and extra spacing.
	 */
	public void addLine(int start, int end, float line, float spacing,
			ArrayList<TextLine> lines) {
		// A null target list is ignored and nothing is added.
		if (lines == null) {
			return;
		}

		TextLine lineObj = new TextLine();
		lineObj.setLine(line);
		lineObj.setStart(start);
		lineObj.setEnd(end);
		lineObj.setSpacing(spacing);
		lines.add(lineObj);
	}

	/**
	 * Adds a list of lines to the page list.
	 */
	public void addPageLines(ArrayList<TextLine> lineList,
			ArrayList<ArrayList<TextLine>> pageList) {
		// If either list is null, nothing is added.
		if (lineList == null || pageList == null) {
			return;
		}

		pageList.add(lineList);
	}
}
