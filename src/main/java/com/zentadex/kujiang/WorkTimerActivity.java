/*
 * Screen that sets whether publishing is scheduled and, if so, for which date and hour. It reads
 * isTimer, date and hour from the launching intent and fills in defaults. The user can switch
 * scheduling on or off, or pick a time in a reused dialog that holds a DatePicker and an hour
 * PickerView; their listeners get this activity so they can update year, month, day and hour.
 * Every call to finish returns those values with result code 1.
 */
package com.zentadex.kujiang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zentadex.kujiang.util.StringUtil;
import com.zentadex.kujiang.view.PickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WorkTimerActivity extends BaseActivity{
	DatePicker datePicker;
	private View timeRow;
	private TextView timeText;
	private View setRow;
	private View noSetRow;
	private boolean isTimer;
	private String pageName = "";
	private String date;
	private PickerView hourPicker;
	String hour;
	List<String> hours = new ArrayList<String>();
	/**
	 * month counts from 1 here; DatePicker counts from 0, so init is passed month - 1.
	 */
	int year;
	int month;
	int day;
	private View pickerLayout;
	Dialog timePickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_timer_activity);
        isTimer = getIntent().getBooleanExtra("isTimer", false);
        date = getIntent().getStringExtra("date");
        hour = getIntent().getStringExtra("hour");
        if(StringUtil.isEmpty(date)){
        	// Without a date, today in GMT+8 is used; Time.month starts at 0, hence +1, and no
        	// part is zero-padded.
        	Time time = new Time("GMT+8");
        	time.setToNow(); //取得系统时间
        	date = time.year + "-" + (time.month + 1) + "-" + time.monthDay;
        }
        if(StringUtil.isEmpty(hour)){
        	// Defaults to 10, the lowest hour the picker offers.
        	hour = "10";
        }
        // One dialog is created and reused; pickerLayout becomes its content each time it is
        // shown.
        timePickerDialog = new AlertDialog.Builder(this).create();
		initViews();
	}

	private void initViews() {
		setTitleText("定时发布设置");
		findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.rl_no_set).setOnClickListener(this);
		findViewById(R.id.rl_set).setOnClickListener(this);
		timeText = (TextView)findViewById(R.id.tv_time);
		pickerLayout = View.inflate(this.getApplicationContext(), R.layout.date_time_picker, null);
		pickerLayout.findViewById(R.id.tv_done).setOnClickListener(this);
		datePicker = (DatePicker) pickerLayout.findViewById(R.id.new_act_date_picker);
		// date must be three dash-separated integers, otherwise parseInt throws
		// NumberFormatException.
		String[] dates = date.split("-");
		year = Integer.parseInt(dates[0]);
		month = Integer.parseInt(dates[1]);
		day = Integer.parseInt(dates[2]);
		datePicker.init(year, month - 1, day, new DateChangeListener(this));
		
		hourPicker = (PickerView) pickerLayout.findViewById(R.id.hour_pv);
		// hours 10 to 22
		for(int i = 0; i < 13; i++) {
			
			hours.add((i + 10) + "");
		}
		hourPicker.setData(hours, hour);
		hourPicker.setOnSelectListener(new HourChangeListener(this));
		timeRow = findViewById(R.id.rl_time);
		timeRow.setOnClickListener(this);
		noSetRow = findViewById(R.id.rl_no_set);
		setRow = findViewById(R.id.rl_set);
		// Exactly one of the two option rows shows as selected, and the time row is visible only
		// while scheduling is on.
		noSetRow.setSelected(!isTimer);
		setRow.setSelected(isTimer);
		if(isTimer) {
			timeRow.setVisibility(View.VISIBLE);
		}else {
			timeRow.setVisibility(View.GONE);
		}
		timeText.setText(date + " " + hour + ":00");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			if(isTimer) {
				// Leaving with scheduling on is refused unless the chosen time is at least
				// 3,600,000 ms ahead; a time 50 minutes away gives 3,000,000 and shows the toast.
				if(StringUtil.dateToMillis(year + "-" + month + "-" + day + " " + hour + ":00:00") - System.currentTimeMillis() < 1000 * 60 * 60 ) {
                    showToast("定时时间必须超过当前时间1小时以后", this);
                    return;
				}	
			}
			finish();
			break;
		case R.id.tv_done:
			// The same one-hour check keeps the dialog open for a time that is too early.
			if(StringUtil.dateToMillis(year + "-" + month + "-" + day + " " + hour + ":00:00") - System.currentTimeMillis() < 1000 * 60 * 60 ) {
                showToast("定时时间必须超过当前时间1小时以后", this);
                return;
			}	
            // Month and day are padded to two digits for display, so month 3, day 7 shows as
            // -03-07.
            if(month < 10) {
        		if(day < 10) {
        			timeText.setText(year + "-0" + month + "-0" + day + " " + hour + ":00");
        		}else {
        			timeText.setText(year + "-0" + month + "-" + day + " " + hour + ":00");  		
        		}
        	}else {
        		if(day < 10) {
        			timeText.setText(year + "-" + month + "-0" + day + " " + hour + ":00"); 
        		}else {
        			timeText.setText(year + "-" + month + "-" + day + " " + hour + ":00");   		
        		}	
        	}
            timePickerDialog.dismiss();
			break;
		// Turning scheduling off only hides the time row; the picked date and hour are kept and
		// still returned by finish.
		case R.id.rl_no_set:
			noSetRow.setSelected(true);
			setRow.setSelected(false);
			timeRow.setVisibility(View.GONE);
			isTimer = false;
			break;
		case R.id.rl_set:
			setRow.setSelected(true);
			noSetRow.setSelected(false);
			timeRow.setVisibility(View.VISIBLE);
			isTimer = true;
			break;
		case R.id.rl_time:
			showTimePicker();
			break;
		}
		
	}

	private void showTimePicker() {
		// The same inflated pickerLayout is placed in the dialog each time it opens, so previous
		// picks stay on screen.
		timePickerDialog.show();
		timePickerDialog.setContentView(pickerLayout);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// pageName labels this screen in MobclickAgent's page tracking, with onPause closing the
		// same page.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("isTimer", isTimer);
		if(month < 10) {
    		if(day < 10) {
    			intent.putExtra("date", year + "-0" + month + "-0" + day );
    		}else {
    			 intent.putExtra("date", year + "-0" + month + "-" + day );		
    		}
    	}else {
    		if(day < 10) {
    			intent.putExtra("date",  year + "-" + month + "-0" + day);
    		}else {
    			intent.putExtra("date", year + "-" + month + "-" + day);   		
    		}	
    	}
		intent.putExtra("hour", hour);
		setResult(1, intent);
		super.finish();
	}
}
