/*
 * Shared navigation steps for the user-centre tests, which chain them so each returned activity is
 * the base for the next tap. userTab logs in, opens the user tab and waits for its data. open taps
 * a view and hands off to started, which polls for the app's start request and builds that
 * activity from the recorded intent. scrollToEnd calls the list's own scroll listener directly
 * instead of scrolling.
 */
package com.zentadex.kujiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Steps the user-centre tests share: the 我的 tab as the app shows it, and going on to the screen a tap starts. */
final class CentreSteps {
	private CentreSteps() {
	}

	/** Logs the user in and shows MainActivity's 我的 tab with its data loaded. */
	static Activity userTab(String user, String password) throws Exception {
		TestServer.login(user, password);
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_my).performClick();
		// The user name shows among the tab's texts only once the tab's data has come back.
		TestServer.await(() -> TestServer.texts(main).contains(user));
		return main;
	}

	/** Taps the view and starts the activity the app asked for, with the app's intent. */
	static Activity open(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return started(from);
	}

	/** The activity the app asks to start (once its answers are in), created with the app's intent. */
	static Activity started(Activity from) throws Exception {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled, because
		// getNextStartedActivity removes the request from the queue.
		TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		Intent intent = next[0];
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Scrolls the list to its end and lets it come to rest, as a user's fling would. */
	static void scrollToEnd(ListView list) {
		AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
		int n = list.getAdapter().getCount();
		// Reports the last rows as visible, at most five. For example, 20 rows give first 15,
		// visible 5, total 20. The idle state then ends the simulated fling.
		l.onScroll(list, Math.max(0, n - 5), Math.min(5, n), n);
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
