/*
 * Book search screen. Text changes go to SearchTextWatcher, and search sends a keyword through
 * KujiangApi, with SearchResultHandler replying via showResults or by hiding the list. The search
 * key or Enter also saves the word in ReadDao, and the history panel is reread from the database
 * after every save or clear.
 */
package com.zentadex.kujiang;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.kujiang.adapter.SearchDetailAdapter;
import com.zentadex.kujiang.database.ReadDao;
import com.zentadex.kujiang.entity.BookDetail;
import com.zentadex.kujiang.entity.BookStoreInfo;
import com.zentadex.kujiang.entity.SearchWord;
import com.zentadex.kujiang.util.KujiangApi;
import com.zentadex.kujiang.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索书籍: 输入即搜(SearchTextWatcher), 按搜索键记入搜索历史(ReadDao)
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
	EditText searchInput;
	/**
	 * Package-visible because SearchResultHandler hides it when a search finds nothing.
	 */
	ListView searchResultView;
	private ListView historyList;
	private View historyPanel;
	private ReadDao readDao;
	private SearchDetailAdapter resultAdapter;
	/**
	 * Backing list of historyAdapter; it is cleared and refilled in place, so the adapter keeps
	 * the same list object.
	 */
	private List<String> historyWords = new ArrayList<String>();
	private ArrayAdapter<String> historyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		readDao = new ReadDao(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_clear_his).setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.et_search);
		searchResultView = (ListView) findViewById(R.id.lv_search);
		historyPanel = findViewById(R.id.ll_search_suggestion);
		historyList = (ListView) findViewById(R.id.lv_record);
		historyAdapter = new ArrayAdapter<String>(this, R.layout.search_lay, R.id.tv_name, historyWords);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);
		searchResultView.setOnItemClickListener(new BaseBookItemClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(this);
		showHistory();
		String keyword = getIntent().getStringExtra("keyword");
		if (!StringUtil.isEmpty(keyword)) {
			// setText fires the TextWatcher attached above, so the prefilled keyword reaches it
			// just like typed text.
			searchInput.setText(keyword);
			saveWord(keyword);
		}
	}

	/** 搜索历史, 最近的10条 */
	private void showHistory() {
		// Rows keep the order ReadDao.getSearchHistory returns; a null result leaves the panel
		// empty.
		historyWords.clear();
		List<SearchWord> words = readDao.getSearchHistory();
		if (words != null) {
			for (SearchWord word : words) {
				historyWords.add(word.getSearch_word());
			}
		}
		historyAdapter.notifyDataSetChanged();
	}

	private void saveWord(String keyword) {
		// The current time in milliseconds, as a string, is stored as the word's timestamp.
		readDao.saveSearchWord(keyword, String.valueOf(System.currentTimeMillis()));
		showHistory();
	}

	void search(String keyword) {
		KujiangApi.searchBooks(this, keyword, new SearchResultHandler(this, BookStoreInfo.class));
	}

	void showResults(List<BookDetail> books) {
		// The adapter is built on the first results and reused afterwards with its data replaced.
		if (resultAdapter == null) {
			resultAdapter = new SearchDetailAdapter(this, books);
			searchResultView.setAdapter(resultAdapter);
		} else {
			resultAdapter.setData(books);
			resultAdapter.notifyDataSetChanged();
		}
		searchResultView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String keyword = v.getText().toString().trim();
		// Accepts either the IME search action or a hardware Enter key; event is null for plain
		// IME actions, hence the check. Blank input is ignored.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				&& keyword.length() > 0) {
			saveWord(keyword);
			search(keyword);
		}
		// Returning true consumes every editor action, blank ones included, so the default
		// keyboard handling never runs.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only fills the box; nothing is saved or searched directly here.
		searchInput.setText(historyWords.get(position));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_clear_his:
			readDao.clearSearchHistory();
			showHistory();
			break;
		}
	}
}
