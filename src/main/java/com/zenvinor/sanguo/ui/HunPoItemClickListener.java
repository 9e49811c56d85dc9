/*
 * Handles clicks from one HunPo row and holds that row's HunPoInfo. The avatar opens the item
 * dialog, the action button or tupo layout acts on the status, and two numbered ids only close the
 * detail dialog; a sound plays first on every click.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.util.SoundManager;

class HunPoItemClickListener implements View.OnClickListener {
	final HunPoListAdapter adapter;
    private final HunPoInfo info;

    HunPoItemClickListener(HunPoListAdapter fuBenActivity, HunPoInfo info) {
		adapter = fuBenActivity;
                this.info = info;
	}

	@Override
    public void onClick(View v) {
		SoundManager.playSoundEffectOne();
        switch (v.getId()) {
                case R.id.dizi_display_avatar:
                        //显示详情
                        adapter.activity.showItemDialog(v, this, "DIZI", 7);
                        break;
		case R.id.dizi_display_train:
		case R.id.hunpo_tupo_layout:
   			// Only the exact statuses "突破" and "招募" do anything, and for any other status the
   			// detail dialog is still dismissed. "突破" starts HunpoTupoActivity in parentGroup with
   			// the info under the "object" extra; "招募" calls requestRecruit.
   			if(info.status.equals("突破")){
                Intent intent = new Intent(adapter.activity, HunpoTupoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("object", info);
                adapter.activity.parentGroup.startChild("HunpoTupoActivity", intent);
   			}else if(info.status.equals("招募")){
   	        	adapter.activity.requestRecruit(info);
   			}
                adapter.activity.dismissDetailDialog();
                
                break;
		case 2131102057:
		case 2131102080:
                adapter.activity.dismissDetailDialog();
                
                break;
		default:
			break;
		}
	}
}
