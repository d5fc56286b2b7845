/*
 * Tracks one touch gesture at a time on a ListView. ACTION_DOWN records the start x and the row
 * under the finger. ACTION_MOVE slides that row once the finger passes the touch slop. ACTION_UP
 * snaps the row back and reports it if the swipe went far enough. The scroll listener from
 * makeScrollListener sets the paused flag, which blocks swipes during finger scrolling. The
 * callback only receives positions; removing the row is up to it.
 */
package com.belbetix.pizzaapp.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Swiping a row of the list sideways past a third of the list's width dismisses it: the row's
 * position is handed to the callback. Swiping pauses while the list scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface OnDismissCallback {
		/**
		 * Here the array always holds exactly one position.
		 */
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final OnDismissCallback callback;
	/**
	 * Distance in pixels, scaled to screen density, that the finger must travel before a move
	 * counts as a swipe.
	 */
	private final int slop;
	private boolean paused = false;
	private float downX;
	private int downPosition = ListView.INVALID_POSITION;
	private View downView;
	private boolean swiping = false;

	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		this.slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
	}

	/**
	 * The returned listener must be set as the list's scroll listener, or paused never changes.
	 */
	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger-driven scroll pauses; fling and idle both allow swiping again.
				paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downView = null;
			swiping = false;
			if (!paused) {
				downX = event.getRawX();
				// downX uses raw screen coordinates for the later deltas, while pointToPosition
				// needs coordinates relative to the list.
				downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
				if (downPosition != ListView.INVALID_POSITION) {
					// getChildAt counts only visible children, so the adapter position is shifted
					// by the first visible one. Position 12 with first visible 10 is child 2.
					downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				}
			}
			// Returning false lets the list still handle taps and scrolling from this down.
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downView != null && !paused) {
				float deltaX = event.getRawX() - downX;
				// Once past the slop, swiping stays true for the rest of the gesture, even if the
				// finger comes back.
				if (Math.abs(deltaX) > slop) {
					swiping = true;
				}
				if (swiping) {
					downView.setTranslationX(deltaX);
					// Consuming the move keeps the list from scrolling while the row slides.
					return true;
				}
			}
			return false;
		case MotionEvent.ACTION_UP:
			boolean dismissed = false;
			if (downView != null) {
				// The row always snaps back; any removal is left to the callback.
				downView.setTranslationX(0);
				// The threshold uses integer division of the width. On a 1080-pixel list it is
				// 360, so a 361-pixel swipe dismisses.
				dismissed = swiping && Math.abs(event.getRawX() - downX) > listView.getWidth() / 3;
			}
			downView = null;
			swiping = false;
			if (dismissed) {
				// downPosition still holds the position from the down event, since only downView
				// was cleared.
				callback.onDismiss(listView, new int[] { downPosition });
			}
			// The up is consumed only on dismissal, so a plain tap still reaches the list's click
			// handling.
			return dismissed;
		case MotionEvent.ACTION_CANCEL:
			// Cancel restores the row and never dismisses.
			if (downView != null) {
				downView.setTranslationX(0);
			}
			downView = null;
			swiping = false;
			return false;
		}
		return false;
	}
}
