/*
 * Handles a click on one KouJueListAdapter row. The click spends either a disciple (Dizi) or one
 * soul (HunPoInfo) as experience, and the adapter's showDizi chooses which list position indexes.
 * The handler first works out the experience the item gives, then plays the level-ups through on
 * copies of the progress bar's values. The click takes effect only if the resulting level does not
 * exceed getLevelValue(). It then marks the item used in selectedGenIdsList or selectedSouls, sets
 * busy for grade 4, and writes the bar, currentLevel and labels.
 */
package com.zenvinor.sanguo.ui;

import android.view.View;

import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;

class UpgradeClickListener implements View.OnClickListener {
    /**
     * Index into genRanks or soulRanks, fixed when the row was bound.
     */
    private final int position;
    private final MineItemHolder holder;
    final KouJueListAdapter adapter;

    UpgradeClickListener(KouJueListAdapter adapter_, int position_, MineItemHolder mineitemholder) {
        adapter = adapter_;
        position = position_;
        holder = mineitemholder;
    }

    @Override
    public void onClick(View view) {
        // Stays 0 for an item already used up. The loop below then does nothing, no selection
        // changes, and only the labels are redrawn with their current values.
        int localadd = 0;
        if (adapter.showDizi) {
            // A row whose id is already in selectedGenIdsList adds nothing. Grades map "1"→1, "2"→6, "3"→27
            // and "4"→72; any other grade adds 0.
            if (!adapter.activity.selectedGenIdsList.contains(((Dizi) adapter.activity.genRanks.get(position)).genId)) {
                String localType = ((Dizi) adapter.activity.genRanks.get(position)).genRank;
                if (localType.equals("1")) {
                    localadd = 1;
                }
                if (localType.equals("2")) {
                    localadd = 6;
                }
                if (localType.equals("3")) {
                    localadd = 27;
                }
                if (localType.equals("4")) {
                    localadd = 72;
                }
            }
        } else {
            int remaining;
            // Remaining is count minus the selectedSouls entry for this id; with no entry, nothing
            // has been used yet. count must parse as an int.
            if(adapter.activity.selectedSouls.containsKey(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulGenId)) {
                remaining = Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulCount) - ((Integer)adapter.activity.selectedSouls.get(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulGenId));
            } else {
                remaining = Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulCount);
            }

            // Soul grades 1 to 4 give 1 to 4 points; any other grade, or no souls left, gives 0.
            if (remaining > 0) {
                switch (Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).genRank)) {
                    case 1:
                        localadd = 1;
                        break;
                    case 2:
                        localadd = 2;
                        break;
                    case 3:
                        localadd = 3;
                        break;
                    case 4:
                        localadd = 4;
                        break;
                }
            }
        }
        // Working copies of max, progress and level. The bar and currentLevel stay untouched until
        // the level cap check passes.
        int i = adapter.activity.progressBar.getMax();
        int j = adapter.activity.progressBar.getProgress();
        int k = adapter.activity.currentLevel;
        // Surplus experience carries over; each new level needs (level + 1) * 4
        while (localadd > 0) {
            // Example: max 8, progress 6, level 1, gain 6. Two points fill the level, leaving 4 at
            // level 2 with max 12. The result is progress 4 of 12. An exact fill levels up with
            // progress 0.
            if (j + localadd >= i) {
                localadd -= i - j;
                k++;
                j = 0;
                i = (k + 1) * 4;
            } else {
                j += localadd;
                localadd = 0;
            }
        }

        // This check runs before selectedGenIdsList, selectedSouls or the bar change, so a click that would
        // pass the cap only shows the dialog.
        if (k > adapter.activity.getLevelValue()) {
            adapter.activity.showTitleDialog("主公！阅历等级不能超过门派等级！",
                    adapter.activity.getParent());
            return;
        }
        if (adapter.showDizi) {
            if (!adapter.activity.selectedGenIdsList.contains(((Dizi) adapter.activity.genRanks.get(position)).genId)) {
                if (((Dizi) adapter.activity.genRanks.get(position)).genRank.equals("4")) {
                    // Only grade "4" disciples set busy; the flag is never cleared here.
                    adapter.activity.busy = true;
                }
                holder.doneMark.setVisibility(View.VISIBLE);
                adapter.activity.selectedGenIdsList.add(((Dizi) adapter.activity.genRanks.get(position)).genId);
            }
        } else {
            int amount;
            // The amount left is worked out again the same way as in the gain step, from soulCount
            // minus the entry in selectedSouls.
            amount=Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulCount);
            if(adapter.activity.selectedSouls.containsKey(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulGenId)) {
                amount = amount - (Integer) adapter.activity.selectedSouls.get(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulGenId);
            }
            if(amount > 0) {
                if (Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).genRank) == 4) {
                    adapter.activity.busy = true;
                }
                // One soul is spent per click, and the row's count shows what is left.
                amount--;
                holder.countView.setText("" + amount);
                if (amount == 0) {
                    holder.doneMark.setVisibility(View.VISIBLE);
                }
                // The map stores how many are used, soulCount minus what is left. With soulCount
                // 5, the first click stores 1 and the second stores 2.
                adapter.activity.selectedSouls.put(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulGenId, Integer.parseInt(((HunPoInfo) adapter.activity.soulRanks.get(position)).soulCount) - amount);

            }
        }

        adapter.activity.progressBar.setProgress(j);
        adapter.activity.progressBar.setMax(i);
        adapter.activity.currentLevel = k;
        // All labels derive from currentLevel: output is level × unitsPerLevel, next is (level + 1) ×
        // unitsPerLevel, and the progress text reads the bar's value over (level + 1) * 4.
        adapter.activity.levelLabelView.setText("等级："
                + adapter.activity.currentLevel);
        adapter.activity.levelView.setText(adapter.activity.currentLevel
                + "");
        adapter.activity.nameView.setText(adapter.activity.currentLevel
                * adapter.activity.unitsPerLevel + "");
        adapter.activity.nextCostView.setText((adapter.activity.currentLevel + 1)
                * adapter.activity.unitsPerLevel + "");
        // The progress text reads the bar after setProgress, shown over (level + 1) * 4, for
        // example "4/12" at level 2.
        adapter.activity.progressTextView.setText(adapter.activity.progressBar
                .getProgress()
                + "/"
                + (adapter.activity.currentLevel + 1) * 4);
    }
}
