/*
 * A ListView whose pull-down header asks a listener to refresh, and whose footer, once enabled,
 * asks it to load more on a tap or an upward pull. onTouchEvent follows drags, keeping the
 * header's visible height in its content's top margin and the footer's pull in its bottom padding,
 * and settles both on release. The refreshing and loading flags block repeat requests until
 * stopRefresh or stopLoadMore is called, and they decide what the state setters show.
 */
package com.obrania.shipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrania.shipin.R;

public class XListView extends ListView {

	/**
	 * Pull, in pixels of footer bottom padding, that a release must exceed to load more.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private final MarginLayoutParams headerParams;
	private final View headerContent, headerArrow, headerProgress, footer, footerContent, footerProgress;
	private final TextView headerHint, headerTime, footerHint;
	private IXListViewListener listener;
	private float lastY;
	private boolean refreshing, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = inflate(context, R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerParams = (MarginLayoutParams) headerContent.getLayoutParams();
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = header.findViewById(R.id.xlistview_header_time);
		// Starts closed, with a top margin equal to minus the content height.
		setHeaderHeight(0);
		addHeaderView(header, null, false);
		footer = inflate(context, R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(v -> startLoadMore());
		// Footer content starts GONE, so neither taps nor pulls load more until
		// setPullLoadEnable(true) is called.
		setPullLoadEnable(false);
		addFooterView(footer, null, false);
	}

	public void setPullLoadEnable(boolean enable) {
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		// Cleared before setHeaderState, which reads it to show the arrow and hide the progress
		// bar.
		refreshing = false;
		setHeaderHeight(0);
		setHeaderState(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		loading = false;
		setFooterState(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The visible header height is height plus topMargin, e.g. 60 + (-60) = 0 when closed.
		int full = headerParams.height, open = full + headerParams.topMargin, pulled = footer.getPaddingBottom();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Only while the header row is on screen; once the header is open, upward drags shrink
			// it too. E.g. with full 60, a drag down of 300 gives open 300 > 60 and shows the
			// ready hint.
			if (getFirstVisiblePosition() == 0 && (open > 0 || dy > 0)) {
				open = Math.max(0, (int) (open + dy));
				setHeaderHeight(open);
				if (!refreshing) {
					setHeaderState(open > full ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				}
			} else if (getLastVisiblePosition() == getCount() - 1 && footerContent.getVisibility() == VISIBLE && (pulled > 0 || dy < 0)) {
				// Upward drags have dy < 0, so subtracting grows the pull; a drag from 400 to 100
				// gives 300 > 50.
				pulled = Math.max(0, (int) (pulled - dy));
				footer.setPadding(0, 0, 0, pulled);
				if (!loading) {
					setFooterState(pulled > PULL_LOAD_MORE_DELTA ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
				}
			}
			break;
		// UP, CANCEL or any other action ends the drag: past full height a refresh starts only
		// once, then the header settles at full height while refreshing, or else closes.
		default:
			if (open > full && !refreshing) {
				refreshing = true;
				setHeaderState(R.string.xlistview_header_hint_loading);
				listener.onRefresh();
			}
			setHeaderHeight(refreshing ? full : 0);
			if (pulled > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			footer.setPadding(0, 0, 0, 0);
		}
		return super.onTouchEvent(ev);
	}

	// the header shows the content's bottom, as far as it is open
	private void setHeaderHeight(int height) {
		// E.g. a content height of 60 and a height of 90 give topMargin 30, and a height of 0
		// gives -60.
		headerParams.topMargin = height - headerParams.height;
		headerContent.requestLayout();
	}

	private void setHeaderState(int hint) {
		headerHint.setText(hint);
		headerArrow.setVisibility(refreshing ? INVISIBLE : VISIBLE);
		headerProgress.setVisibility(refreshing ? VISIBLE : INVISIBLE);
	}

	private void setFooterState(int hint) {
		footerHint.setText(hint);
		footerHint.setVisibility(loading ? INVISIBLE : VISIBLE);
		footerProgress.setVisibility(loading ? VISIBLE : INVISIBLE);
	}

	private void startLoadMore() {
		// Blocks a second request from a tap or a pull while one is still pending.
		if (!loading) {
			loading = true;
			setFooterState(R.string.xlistview_footer_hint_normal);
			listener.onLoadMore();
		}
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
