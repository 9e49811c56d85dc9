package com.zenvinor.sanguo.ui;

import android.widget.AbsListView;

class MingGeScrollListener implements AbsListView.OnScrollListener {
	final MingGeActivity activity;

	MingGeScrollListener(MingGeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Acts only while dirty is set. If the selected item is flagged deleted, it is removed from
	 * kismetList and the selection moves on to the next item.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		System.out.println("onScrollStateChanged begin---------   ");
		if (activity.dirty) {
			if (activity.items != null
					&& "1".equals(activity.items
							.get(activity.selectedIndex).isDelete)) {
				System.out.println("onScroll----delete   ");
				System.out.println("indexInTen1111---->" + activity.selectedIndex);
				activity.kismetList.remove(activity.items
						.get(activity.selectedIndex));

				// At the last item the pass ends: items is cleared, dirty is reset and the arrows
				// and refresh button are enabled again.
				if (activity.selectedIndex < activity.items.size() - 1) {
					activity.initScreenMetrics();
					activity.selectedIndex++;
					activity.applySelectedKismet();
				} else {
					activity.items = null;
					activity.dirty = false;
					activity.leftArrow.setEnabled(true);
					activity.refreshButton.setEnabled(true);
					activity.rightArrow.setEnabled(true);
					activity.initScreenMetrics();
				}
			} else {
				// When the selected item is not flagged deleted, a new grid adapter is built and
				// the grid is moved to position kismetList.size().
				activity.gridAdapter = new MingGeListAdapter(activity);
				activity.kismetGrid.setSelection(activity.kismetList.size());
			}
		}
	}
}
