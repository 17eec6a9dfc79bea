/*
 * Background countdown for WelcomeActivity: it advances countdownBar in 100 steps, then on the UI
 * thread opens MainActivity unless jumped is already set.
 */
package com.zentadex.kujiang;

import android.content.Intent;

/**
 * 启动页倒计时: 推动rp_ad的进度, 走完时用户还没跳过就进入MainActivity
 */
class SplashThread extends Thread {

	final WelcomeActivity activity;

	SplashThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int progress = 0;
		// Example: countdownSeconds 3 sleeps 30 ms per step, and 100 steps make 3000 ms; setting
		// jumped ends the loop after the current step.
		while (progress < 100 && !activity.jumped) {
			try {
				// 100步走完countdownSeconds秒
				Thread.sleep(activity.countdownSeconds * 10L);
			} catch (InterruptedException e) {
				return;
			}
			progress++;
			activity.countdownBar.setProgress(progress);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.jumped && !activity.isFinishing()) {
					activity.jumped = true;
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.finish();
				}
			}
		});
	}
}
