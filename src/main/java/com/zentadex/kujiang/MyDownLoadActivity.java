/*
 * Lists the books kept in the local download database, filters them by title, deletes them by
 * swipe, and on a tap either opens the reader or fetches the missing chapters. A tap on a book
 * with fewer stored chapters than its chapter_num calls loadCatalog. That request hands the
 * chapter list to downloadChapters, which writes it to DownloadDao on a worker thread and then
 * posts the book id to handler. The handler marks that row at 100 and clears the adapter's
 * downloading state. downloadedBooks is shared by the adapter, the search and deleteBook, and
 * searchResults holds the filtered rows. The share popup's buttons go through onClick, which fills
 * a ShareActivity intent from currentBook.
 */
package com.zentadex.kujiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.zentadex.kujiang.adapter.DownLoadAdapter;
import com.zentadex.kujiang.database.DownloadDao;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.zentadex.kujiang.entity.Chapter;
import com.zentadex.kujiang.entity.Download;
import com.zentadex.kujiang.network.JsonFragmentCallback;
import com.zentadex.kujiang.network.RequestFactory;
import com.zentadex.kujiang.network.RequestManager;
import com.zentadex.kujiang.util.DisplayUtil;
import com.zentadex.kujiang.util.KJParser;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.ClearEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyDownLoadActivity extends BaseActivity {

	private ImageView backButton;
	private SwipeMenuListView downloadListView;
	/**
	 * Filled once in onCreate from DownloadDao.getAllBooks; deleteBook and the search code work on
	 * this same list, so it must stay the instance the adapter was built on.
	 */
	List<BookDetail> downloadedBooks = new ArrayList<BookDetail>();
	DownloadDao downloadDatabase;
	private ClearEditText searchEdit;
	private View noNetLayout;
	private TextView netProblemText;
	/**
	 * The book of the last tapped row, read by onClick for the share extras; it stays null until a
	 * row is tapped.
	 */
	private BookDetail currentBook;
	private View shareView;
	private PopupWindow sharePopup;
	private ReadDao bookDetailDatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydownload_activity);
		downloadDatabase = new DownloadDao(this);
		bookDetailDatabase = new ReadDao(this);
		// Both DAOs must exist before this query, and refreshList below needs this list to decide
		// between the empty layout and the adapter.
		downloadedBooks = downloadDatabase.getAllBooks();
		// initViews finds the views that initSearch and refreshList use, so it must run first; the
		// search listeners only touch the adapter once text changes, after refreshList has built
		// it.
		initViews();
		initSearch();
		refreshList();
	}

	/**
	 * With no books, only the empty layout is shown; the adapter is made but never set on the list,
	 * so the search box has one to filter. Otherwise the
	 * adapter wraps downloadedBooks itself, so changes to that list show after
	 * notifyDataSetChanged.
	 */
	private void refreshList() {
		if (downloadedBooks == null || downloadedBooks.size() == 0) {
			showToast("您尚无下载记录，去看看发现好文", this);
			noNetLayout.setVisibility(View.VISIBLE);
			downloadAdapter = new DownLoadAdapter(this, downloadedBooks);
		} else {
			if(downloadAdapter == null) {
				downloadAdapter = new DownLoadAdapter(this, downloadedBooks);
				downloadListView.setAdapter(downloadAdapter);
			}
			// Stored chapter count is compared with the book's chapter_num: with chapter_num 120
			// and 80 stored the row is marked downloading and the catalog is fetched; with all 120
			// stored the reader opens directly.
			downloadListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					 currentBook = (BookDetail) downloadAdapter.getItem(position);
					List<Chapter> chapters = downloadDatabase.getChapters(currentBook.getBook());
					int chapterSize = currentBook.getChapter_num();
					if (chapters.size() < chapterSize) {
						// 下载图书所有章节内容
						downloadAdapter.setDownloading(position);
						downloadAdapter.notifyDataSetChanged();
						loadCatalog(currentBook.getBook());
					} else {
						// 直接阅读
						readBook(currentBook.getBook());
					}

				}

			});
		}
	}

	private void initViews() {
		setTitleText("我的下载");
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		downloadListView = (SwipeMenuListView) findViewById(R.id.lv_download);
		noNetLayout = findViewById(R.id.no_net_lay);
		netProblemText = (TextView) findViewById(R.id.tv_net_problem);
		netProblemText.setText("空空如也~");
		
		// Builds one swipe item per row, so the only index onMenuItemClick can get is 0, which
		// maps to deleteBook.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// set item width
				openItem.setWidth(DisplayUtil.dip2px(getApplicationContext(), 90));
				// set item title
				openItem.setTitle("删除");
				// set item title fontsize
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		downloadListView.setMenuCreator(creator);

		// set menu item listener
		downloadListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
				case 0:
					deleteBook(position);
					break;
				}
				return false;
			}
		});
		
		searchEdit = (ClearEditText) findViewById(R.id.et_search);
		
		// The share layout is inflated once and its buttons are wired here; the PopupWindow around
		// it is only created in showSharePopup.
		shareView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.share_popwindow, null);
		shareView.findViewById(R.id.tv_wechat).setOnClickListener(this);
		shareView.findViewById(R.id.tv_weibo).setOnClickListener(this);
		shareView.findViewById(R.id.tv_pyq).setOnClickListener(this);
		shareView.findViewById(R.id.tv_qq).setOnClickListener(this);
		shareView.findViewById(R.id.tv_qzone).setOnClickListener(this);
		shareView.findViewById(R.id.btn_cancel).setOnClickListener(this);
	}
	
	/**
	 * Requests the book's catalog, joins its two chapter lists and passes them to downloadChapters
	 * inside a Download built from latest_chapter_order. The loading indicator is dismissed on
	 * both outcomes, and on error the adapter's downloading state is cleared so the row stops
	 * showing progress.
	 */
	protected void loadCatalog(final String book) {
		showLoading();
		final List<Chapter> chapters = new ArrayList<Chapter>();
		RequestManager.getInstance().request(this, 0, RequestFactory.catalogRequest(this, book),
				new JsonFragmentCallback<CatalogInfo>(CatalogInfo.class) {
					@Override
					public void handleResponse(CatalogInfo data, boolean cache) {
						dismissLoading();
						// chapterlistup entries go ahead of chapterlist entries, and
						// downloadChapters keeps this order when it writes them.
						chapters.addAll(data.getBody().getChapterlistup());
						chapters.addAll(data.getBody().getChapterlist());
						
						// 存到数据库
						downloadChapters(book,new Download(String.valueOf(data.getBody().getLatest_chapter_order()), chapters));
					}
					
					@Override
					public void onError(String request) {
						super.onError(request);
						dismissLoading();
						showToast("服务异常, 请稍后重试", MyDownLoadActivity.this);
						downloadAdapter.stopDownloading();
					}
				}, false, true);
	}
	
    /**
     * Sync time is 0 when no chapter of the book is stored, otherwise the stored sync time parsed
     * as an int; parseInt throws if the book id or that value is not numeric. On status 200 the
     * response's single_charge, sync_time, latest_chapter and parsed data array become a Download
     * that goes to downloadChapters. A non-200 status or a parse exception dismisses the loading
     * indicator and toasts; only onFailure also calls stopDownloading.
     */
    protected void downloadBook(final String book) {
        // 获取同步时间和购买的章节
        int time = 0;
        if(downloadDatabase.getChapters(book)!=null&&
                downloadDatabase.getChapters(book).size()>0) {            
            time = Integer.parseInt(downloadDatabase.getSyncTime(book));
        }
        KujiangApi.downloadSync(MyDownLoadActivity.this, Integer.parseInt(book), time,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
                        try {
                            JSONObject json = new JSONObject(new String(
                                    responseBody));
                            int status = json.getInt("status");
                            if (status == 200) {
                                Download download = new Download();
                                download
                                        .setSingleBuy(json.getString("single_charge"));
                                download.setSyncTime(json.getString("sync_time"));
                                download
                                        .setLatest_chapter(json.getString("latest_chapter"));
                                JSONArray array = json.getJSONArray("data");
                                List<Chapter> chapters = new ArrayList<Chapter>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    Chapter chapter = KJParser.parse(
                                            Chapter.class, obj);
                                    chapters.add(chapter);
                                }
                                download.setContents(chapters);
                                downloadChapters(book, download);
                            } else {
                            	dismissLoading();
                                showToast("服务异常, 请稍后重试", MyDownLoadActivity.this);
                            }

                        } catch (Exception e) {
                        	dismissLoading();
                            showToast("服务异常, 请稍后重试", MyDownLoadActivity.this);
                        }
                    }

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						dismissLoading();
						showToast("服务异常, 请稍后重试", MyDownLoadActivity.this);
						downloadAdapter.stopDownloading();
					}

                });
    }
    
    /**
     * Runs the database work on a new thread so the UI thread is not held by the writes. items
     * starts as the chapters already stored for the book and the new chapters are appended in
     * batches of per_chapters. insertChapters is called with the whole items list, sync time and
     * single-buy flag, after which the book id is posted to handler.
     */
    protected void downloadChapters(final String book, final Download download) {
        final List<Chapter> chapters = download.getContents();
        Thread thread = new Thread() {

            @Override
            public void run() {
                int i = 0;
                int j = 0;
                List<Chapter> items;
                items = downloadDatabase.getChapters(book);
                int perChapters = getResources().getInteger(R.integer.per_chapters);
                // The loop runs size/per + 1 times, and only the last pass sees size < per*(i+1).
                // With per 50 and 120 chapters: i=0 adds 0..49, i=1 adds 50..99, i=2 adds 100..119
                // and inserts. With exactly 100 the last pass adds nothing but still inserts, and
                // with 0 chapters the first pass inserts the stored list alone. So insertChapters
                // runs exactly once.
                for (i = 0; i < (chapters.size() / perChapters + 1); i++) {
                    if (chapters.size() < (perChapters * (i + 1))) {
                        for (j = i * perChapters; j < chapters.size(); j++) {
                            items.add(chapters.get(j));
                        }
                        downloadDatabase.insertChapters(book, items,
                                download.getSyncTime(),
                                download.getSingleBuy());
                    } else {
                        for (j = i * perChapters; j < (perChapters * (i + 1)); j++) {
                            items.add(chapters.get(j));
                        }
                    }
                }
                
                // Passes the book id as msg.obj; the handler was created with the activity on the
                // main thread, so its handleMessage runs there and may touch the adapter.
                handler.sendMessage(handler.obtainMessage(0, book));
            }
        };
        thread.start();
    }
    
    /**
     * Marks the finished book's row as complete on the main thread, then ends the adapter's
     * downloading state and redraws the list.
     */
    Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		BookDetail curBook = null;
    		for(BookDetail book : downloadedBooks) {
    			// The row is the book whose chapters were written, carried in msg.obj (not the
    			// last row tapped, which may be another book still downloading).
    			if(book.getBook().equals(msg.obj)) {
    				curBook = book;
    				break;
    			}
    		}
    		if(curBook != null) {
    			curBook.setDownLoadProgress(100);
    		}
    		downloadAdapter.stopDownloading();
    		downloadAdapter.notifyDataSetChanged();
    	}
    };
    
    /**
     * Opens the reader at the first stored chapter; the display name is added only when ReadDao
     * has a detail record for the book. With no stored chapters it toasts instead of opening.
     */
    protected void readBook(String book) {
		List<Chapter> chapters = downloadDatabase.getChapters(book);
		if (chapters != null && chapters.size() > 0) {
			BookDetail bookDetail = bookDetailDatabase.getBookDetail(book);
			Intent readIntent = new Intent(MyDownLoadActivity.this,
					NewReadBookActivity.class);
			readIntent.putExtra("book", book);
			readIntent.putExtra("chapter", chapters.get(0).getChapter());
			if(bookDetail!=null) {
				readIntent.putExtra("vbook", bookDetail.getV_book());				
			}
			startActivity(readIntent);
		} else {
			showToast("数据升级，请重新下载", this);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The intent is filled before the switch so every share button reuses the same extras;
		// without a tapped book it carries only the type.
		Intent intent = new Intent(this, ShareActivity.class);
		if (currentBook != null) {
			// parseInt throws if the book id is not numeric.
			intent.putExtra("book", Integer.parseInt(currentBook.getBook()));
			intent.putExtra("bookCover", currentBook.getCover_img_url());
			intent.putExtra("bookName", currentBook.getV_book());
			intent.putExtra("bookintro", currentBook.getIntro());
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_wechat:
			// Each share button sends its own type: wechat 1, pyq 2, weibo 3, qzone 4, qq 5.
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.tv_pyq:
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.tv_weibo:
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		case R.id.tv_qzone:
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.tv_qq:
			intent.putExtra("type", 5);
			startActivity(intent);
			break;
		case R.id.btn_cancel:
			// The cancel button sits inside the popup, which can only be on screen after
			// showSharePopup created sharePopup.
			sharePopup.dismiss();
			break;
		}

	}
	
	/**
	 * Filtered rows; once the search text changes, the adapter is switched to this list through
	 * setData and keeps showing it.
	 */
	private List<BookDetail> searchResults = new ArrayList<BookDetail>();
	private void initSearch() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//根据输入的内容查找书籍，
				String keyword = s.toString().trim();
				// Clearing the box refills searchResults with every downloaded book, so the full
				// list shows again.
				if(!StringUtil.isEmpty(keyword)){
					//查找
					onSearch(keyword);
				} else {
					searchResults.clear();
					searchResults.addAll(downloadedBooks);
				}
				downloadAdapter.setData(searchResults);
				downloadAdapter.notifyDataSetChanged();
			}
		});
		
		searchEdit.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// event is null for plain IME actions, so it is checked before its key code is
				// read; returning false leaves the default editor handling in place.
				if(actionId == EditorInfo.IME_ACTION_SEARCH || event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN) {
					String keyword = v.getText().toString().trim();
					if(StringUtil.isEmpty(keyword)){
						showToast("请输入用户名", MyDownLoadActivity.this);
					} else {
						onSearch(keyword);
						InputMethodManager manager = (InputMethodManager) searchEdit.getContext()
				                .getSystemService(Context.INPUT_METHOD_SERVICE);
				        manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
					}
				}
				return false;
			}
		});
	}
	
	/**
	 * Matches keyword as a case-sensitive substring of each title, e.g. a keyword that appears
	 * anywhere in a title keeps that book, and rebuilds searchResults from scratch on every call.
	 */
	@Override
	protected void onSearch(String keyword) {
		searchResults.clear();
		for(int i=0; i<downloadedBooks.size(); i++) {
			if(downloadedBooks.get(i).getV_book().contains(keyword)) {
				searchResults.add(downloadedBooks.get(i));
			}
		}
		downloadAdapter.setData(searchResults);
		downloadAdapter.notifyDataSetChanged();
	}
	
	/**
	 * position indexes the rows shown (filtered or not). The database row is removed first, then
	 * the list entries, then the view is refreshed.
	 */
	public void deleteBook(int position) {
		BookDetail deletedBook = (BookDetail) downloadAdapter.getItem(position);
		downloadDatabase.deleteBook(deletedBook.getBook());
		// Removing from both lists drops the row whichever of them the adapter currently shows.
		downloadedBooks.remove(deletedBook);
		searchResults.remove(deletedBook);
		downloadAdapter.notifyDataSetChanged();
		showToast("删除成功", this);
	}
	
	/**
	 * The popup is built on first use and reused; the non-null background drawable lets it close
	 * on an outside touch or the back key.
	 */
	@SuppressWarnings("deprecation")
	private void showSharePopup() {
		if (sharePopup == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			sharePopup = new PopupWindow(shareView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			sharePopup.setBackgroundDrawable(new BitmapDrawable());
			sharePopup.setAnimationStyle(R.style.popupAnimation);
		}
		sharePopup.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	}
	
	
	@Override
	protected void onPause() {
		// Dismissing here keeps the popup from staying attached while the activity is paused.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private String pageName = "MyDownLoadActivity";

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Stays null until refreshList builds it; the download callbacks and search listeners call it.
	 */
	DownLoadAdapter downloadAdapter = null;
}
