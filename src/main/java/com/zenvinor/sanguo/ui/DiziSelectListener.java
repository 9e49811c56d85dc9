/*
 * Handles taps on dizi rows, their action buttons and the detail dialog of ChangeDiziAdapter,
 * keeping the activity's selectedDizis to at most one entry. Row and action-button taps toggle:
 * tapping the selected dizi empties the set, while tapping another replaces the selection; the
 * dialog's confirm always selects. In guide mode the guide dialog is dismissed first and shown
 * again on thirdButton afterwards. Each branch that changes the selection ends by notifying the
 * activity's listAdapter so the other rows redraw.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Dizi;

class DiziSelectListener implements OnClickListener{

	DiziSelectListener(ChangeDiziAdapter adapter){
		this.owner = adapter;
	}
	
	final ChangeDiziAdapter owner;
	@Override
	public void onClick(View v) {
		DiziPanelViewHolder viewholder;
		Dizi d;
		switch(v.getId()){
		case R.id.dizi_tag:
			if(owner.activity.isGuideMode()){
				owner.activity.dismissDialogOrPopup(owner.activity.guideDialog);
			}
			// The tapped view must carry a DiziPanelViewHolder as its tag, which holds the dizi
			// and the views to restyle.
			viewholder = (DiziPanelViewHolder) v.getTag();
			d = viewholder.dizi;
			Button dBtn = viewholder.actionButton;
			RelativeLayout ll = viewholder.container;
			// Clearing the set instead of removing d keeps at most one dizi selected; since the
			// set held d, it becomes empty.
			if(owner.activity.selectedDizis.contains(d)){
				if(!owner.activity.selectedDizis.isEmpty()){
					owner.activity.selectedDizis.clear();
				}
				dBtn.setBackgroundResource(R.drawable.add_dizi); 
				ll.setBackgroundResource(R.drawable.bg_dizi_unselect);
			}else{
				dBtn.setBackgroundResource(R.drawable.add_dizi_h);
				ll.setBackgroundResource(R.drawable.bg_dizi_selected);
				// Any earlier pick is dropped before d is added; for example, with A selected,
				// tapping B leaves only B in the set.
				if(!owner.activity.selectedDizis.isEmpty()){
					owner.activity.selectedDizis.clear();
				}
				owner.activity.selectedDizis.add(d);
			}
			
			if(owner.activity.isGuideMode()){
				owner.activity.showGuide(owner.activity.getParent(),owner.activity.thirdButton,
						owner.activity.clickListener, 10);
			}
			// Only this row was restyled directly; the notify lets the row that lost the selection
			// redraw as well.
			owner.activity.listAdapter.notifyDataSetChanged();
			break;
		// The action button runs the same steps as the row tag, so both targets behave alike.
		case R.id.card_char_action:
			if(owner.activity.isGuideMode()){
				owner.activity.dismissDialogOrPopup(owner.activity.guideDialog);
			}
			viewholder = (DiziPanelViewHolder) v.getTag();
			dBtn = viewholder.actionButton;
			d = viewholder.dizi;
			ll = viewholder.container;
			if(owner.activity.selectedDizis.contains(d)){
				if(!owner.activity.selectedDizis.isEmpty()){
					owner.activity.selectedDizis.clear();
				}
				dBtn.setBackgroundResource(R.drawable.add_dizi); 
				ll.setBackgroundResource(R.drawable.bg_dizi_unselect);
			}else{
				dBtn.setBackgroundResource(R.drawable.add_dizi_h); 
				ll.setBackgroundResource(R.drawable.bg_dizi_selected);
				if(!owner.activity.selectedDizis.isEmpty()){
					owner.activity.selectedDizis.clear();
				}
				owner.activity.selectedDizis.add(d);
			}
			
			if(owner.activity.isGuideMode()){
				owner.activity.showGuide(owner.activity.getParent(),owner.activity.thirdButton,
						owner.activity.clickListener,10);
			}
			owner.activity.listAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_modal_msg_cacel_top:
			owner.activity.dismissDetailDialog();
			break;
		case R.id.btn_modal_msg_cacel:
			owner.activity.dismissDetailDialog();
			break;
			
		// Confirm dismisses the detail dialog and then selects the dizi from the confirm view's
		// tag without toggling, so a dizi that is already selected stays selected.
		case R.id.btn_modal_msg_confirm:
			owner.activity.dismissDetailDialog();
			viewholder = (DiziPanelViewHolder) v.getTag();
			dBtn = viewholder.actionButton;
			d = viewholder.dizi;
			ll = viewholder.container;
			dBtn.setBackgroundResource(R.drawable.add_dizi_h);
			ll.setBackgroundResource(R.drawable.bg_dizi_selected);
			if(!owner.activity.selectedDizis.isEmpty()){
				owner.activity.selectedDizis.clear();
			}
			owner.activity.selectedDizis.add(d);
			owner.activity.listAdapter.notifyDataSetChanged();
			break;
		// The left frame opens the item dialog with the adapter's itemClickListener, which then
		// receives clicks on the dialog's buttons.
		case R.id.card_left_frame:
			owner.activity.showItemDialog(v, owner.itemClickListener, "DIZI", 5);
			break;
		}
	}

}
