/*
 * Click callback passing the view and row position that indexes players.
 */
package com.ixterix.hp.bbfood;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int pos);
}
